package com.jaldelix.magnitudo.manager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the single ReviewPrompter when its lazy instance is first read.
 */
final class ReviewPrompterInitializer extends Lambda<ReviewPrompter> implements Function0<ReviewPrompter> {

    public static final ReviewPrompterInitializer INSTANCE;

    static {
        INSTANCE = new ReviewPrompterInitializer();
    }

    ReviewPrompterInitializer() {
        // Arity 0: the lazy holder invokes it with no arguments.
        super(0);
    }

    @Override
    public final ReviewPrompter invoke() {
        return new ReviewPrompter(null);
    }
}
