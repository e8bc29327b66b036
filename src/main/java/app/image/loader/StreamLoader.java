package app.image.loader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import b.t.N;

import c.f.a.b.f_2;
import c.f.a.b.m;

import c.f.b.t;

import c.f.b.a.b_2;

import c.f.b.f.a_2;

import app.image.loader.r;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class StreamLoader extends r {

    /**
     * Called twice per load by BitmapLoadTask, so each call must return a new stream positioned at
     * the start.
     */
    public InputStream openStream(Context context, String url) throws IOException {
        return null;
    }

    @Override
    public f_2<b_2> a(Context context, t request, String cacheKey, String url, int width, int height, boolean allowGif) {
        m<b_2> callback = new m<>();
        // The returned callback starts incomplete and is completed later by the task running on
        // t.c_4.
        t.c_4.execute(new BitmapLoadTask(this, context, url, request, width, height, allowGif, cacheKey, callback));
        return callback;
    }

    /**
     * Reads the whole stream into memory; the decoder is kept on the result together with the
     * frame.
     */
    public b_2 decodeGif(String cacheKey, Point originalSize, InputStream stream, BitmapFactory.Options opt) throws IOException {
        a_2 decoder = new a_2(ByteBuffer.wrap(N.a(stream)));
        c.f.b.f.b_2 frame = decoder.b();
        b_2 result = new b_2(cacheKey, opt.outMimeType, frame.a, originalSize);
        result.g = decoder;
        return result;
    }
}
