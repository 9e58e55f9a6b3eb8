/*
 * An immutable pair of strings, built only through a(name, version); b() returns the name and c()
 * returns the version.
 */
package com.google.firebase.s;

final class f_2 {
    private final String a;
    private final String b;

    private f_2(String name, String version) {
        this.a = name;
        this.b = version;
    }

    public static f_2 a(String name, String version) {
        return new f_2(name, version);
    }

    public String b() {
        return this.a;
    }

    public String c() {
        return this.b;
    }
}
