package network.client.core;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.example.repository.model.ServerResponse;
import com.example.repository.model.SubscriptionRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.jaldelix.magnitudo.App;
import com.jaldelix.magnitudo.R;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Client of the app's server. prepare() must run before getService() or sendSubscription(), and
 * runs again whenever the server address may have changed.
 */
public final class NetworkComponent {

    private static NetworkComponent instance;

    private ServerApi api;

    private NetworkComponent() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static NetworkComponent getInstance() {
        if (instance == null) {
            instance = new NetworkComponent();
        }
        return instance;
    }

    /**
     * Builds the client for the address in the "server_url" preference, or R.string.server_url
     * when the preference is not set. The address must end with a slash.
     */
    public void prepare() {
        Context context = App.getAppContext();
        String serverUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("server_url", context.getString(R.string.server_url));
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new UtcDateAdapter().nullSafe())
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(ServerApi.class);
    }

    /**
     * The request is sent on subscription.
     *
     * @return Single reference of the server's answer.
     */
    public Single<ServerResponse> getService() {
        return api.getEarthquakes();
    }

    /**
     * The request is sent on subscription; the answer's body is not read.
     *
     * @param request Subscription to post.
     * @return Completable reference of the request.
     */
    public Completable sendSubscription(SubscriptionRequest request) {
        return api.sendSubscription(request);
    }

    interface ServerApi {
        @GET("earthquakes")
        Single<ServerResponse> getEarthquakes();

        @POST("subscription")
        Completable sendSubscription(@Body SubscriptionRequest request);
    }

    /**
     * Dates travel as UTC text such as 2026-12-16T08:00:00Z. A new formatter per call, since
     * requests run on several threads.
     */
    static final class UtcDateAdapter extends TypeAdapter<Date> {
        private static DateFormat newFormat() {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }

        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            out.value(newFormat().format(value));
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            try {
                return newFormat().parse(in.nextString());
            } catch (ParseException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }
}
