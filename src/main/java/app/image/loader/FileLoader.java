package app.image.loader;

import android.content.Context;

import c.f.a.b.f_2;
import c.f.a.b.m;

import c.f.b.t;

import c.f.b.a.b_2;

import app.image.loader.l;
import app.image.loader.r;

public class FileLoader extends r {
    @Override
    public f_2<b_2> a(Context context, t request, String cacheKey, String url, int width, int height, boolean allowGif) {
        // A null return declines the request; only URLs starting with "file" continue.
        if (!url.startsWith("file")) return null;

        // Only file URLs whose media type is accepted are handled here.
        l.a_2 info = l.a(url);
        if (info == null || !l.a(info.a)) {
            return null;
        }

        m<b_2> callback = new m<>();
        // The requested width and height become the task's maximum thumbnail bounds.
        t.c_4.execute(new VideoThumbnailTask(this, url, callback, width, height, cacheKey, info));
        return callback;
    }
}
