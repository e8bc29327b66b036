package app.network;

import c.d.a.c.s;

import f.d.b.Intrinsics;

import h.A;
import h.F;
import h.a.e_2;

import j.K;
import j.O;
import j.a.b.k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Both services are built once in the static initializer with the same base URL and timeouts; they
 * differ only in their converter factory.
 */
public final class RetrofitClient {
    public static final RetrofitClient INSTANCE;
    public static final ApiService api;
    public static final ApiService loggedApi;

    public final K createRetrofit(boolean forLoggedApi) {
        // Connect, read and write timeouts of two minutes each.
        F.a_2 builder = new F.a_2();
        builder.x = e_2.a("timeout", 2L, TimeUnit.MINUTES);
        builder.z = e_2.a("timeout", 2L, TimeUnit.MINUTES);
        builder.A = e_2.a("timeout", 2L, TimeUnit.MINUTES);
        F client = new F(builder);
        j.F platform = j.F.a;
        List converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();
        if (forLoggedApi) {
            k addConverterFactory = new k();
            O.a(addConverterFactory, "factory == null");
            converterFactories.add(addConverterFactory);
        } else {
            s mapper = new s(null, null, null);
            j.a.a.a_2 converterFactory = new j.a.a.a_2(mapper);
            O.a(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
        }
        O.a("https://api.example/rest/", "baseUrl == null");
        A baseUrl = A.b("https://api.example/rest/");
        O.a(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.g;
        if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
            O.a(client, "client == null");
            O.a(client, "factory == null");
            Executor executor = platform.a();
            // Configured call adapters come before the platform defaults, so they are tried first.
            List adapterFactories = new ArrayList(callAdapterFactories);
            adapterFactories.addAll(platform.a(executor));
            // Capacity is the configured factories, one built-in converter and the platform
            // defaults. Order matters because the first factory that accepts a type is used:
            // built-in first, then configured, then platform.
            List converters = new ArrayList(converterFactories.size() + 1 + platform.c());
            converters.add(new j.a_2());
            converters.addAll(converterFactories);
            converters.addAll(platform.b());
            K retrofit = new K(client, baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories), executor, false);
            Intrinsics.a(retrofit, "builder.baseUrl(BASE_URL\u2026ent)\n            .build()");
            return retrofit;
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
        // Any exception here fails class initialization, and every later use of RetrofitClient
        // then fails too.
        RetrofitClient retrofitClient = new RetrofitClient();
        INSTANCE = retrofitClient;
        Object created = retrofitClient.createRetrofit(false).a(ApiService.class);
        Intrinsics.a(created, "retrofit().create(RightNumberApi::class.java)");
        api = (ApiService) created;
        Object createdLogged = INSTANCE.createRetrofit(true).a(ApiService.class);
        Intrinsics.a(createdLogged, "retrofit(true).create(RightNumberApi::class.java)");
        loggedApi = (ApiService) createdLogged;
    }
}
