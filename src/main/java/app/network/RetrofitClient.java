/*
 * Builds two Retrofit ApiService clients against the same base URL once, at class load, and shares
 * them through static fields. Both use an OkHttp client with two-minute timeouts; the plain api
 * parses bodies with Jackson, while loggedApi uses the scalars converter for raw strings and
 * primitives. Because the clients are built in the static initializer, a bad base URL fails class
 * initialization.
 */
package app.network;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class RetrofitClient {
    public static final RetrofitClient INSTANCE;
    /**
     * Same object as INSTANCE, exposed under a second name.
     */
    public static final RetrofitClient instance;
    public static final ApiService api;
    public static final ApiService loggedApi;

    /**
     * The REST API's base URL: the valsavia.api.url system property when set, else the service's
     * own address.
     */
    public static final String BASE_URL = System.getProperty("valsavia.api.url", "https://api.example/rest/");

    public final Retrofit createRetrofit(boolean forLoggedApi) {
        // Connect, read and write timeouts of two minutes each.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(2L, TimeUnit.MINUTES);
        builder.readTimeout(2L, TimeUnit.MINUTES);
        builder.writeTimeout(2L, TimeUnit.MINUTES);
        OkHttpClient client = builder.build();
        List converterFactories = new ArrayList();
        if (forLoggedApi) {
            converterFactories.add(ScalarsConverterFactory.create());
        } else {
            ObjectMapper mapper = new ObjectMapper();
            JacksonConverterFactory converterFactory = JacksonConverterFactory.create(mapper);
            converterFactories.add(converterFactory);
        }
        // HttpUrl.get throws IllegalArgumentException for a string that is not a valid http or
        // https URL.
        HttpUrl baseUrl = HttpUrl.get(BASE_URL);
        List<String> pathSegments = baseUrl.pathSegments();
        // A trailing slash leaves an empty last path segment: .../rest/ gives [rest, ""], while
        // .../rest gives [rest] and is rejected below.
        if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
            Retrofit.Builder retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client);
            // Order matters because the first factory that accepts a type is used:
            // built-in first, then configured, then platform.
            for (Object converterFactory : converterFactories) {
                retrofit.addConverterFactory((Converter.Factory) converterFactory);
            }
            return retrofit.build();
        }
        StringBuilder message = new StringBuilder("baseUrl must end in /: ");
        message.append(baseUrl);
        throw new IllegalArgumentException(message.toString());
    }

    public final ApiService getApi() {
        return api;
    }

    public final ApiService getLoggedApi() {
        return loggedApi;
    }

    static {
        // Both clients are created eagerly here, so any failure above surfaces as
        // ExceptionInInitializerError on first use of the class.
        RetrofitClient retrofitClient = new RetrofitClient();
        INSTANCE = retrofitClient;
        instance = retrofitClient;
        api = retrofitClient.createRetrofit(false).create(ApiService.class);
        loggedApi = INSTANCE.createRetrofit(true).create(ApiService.class);
    }
}
