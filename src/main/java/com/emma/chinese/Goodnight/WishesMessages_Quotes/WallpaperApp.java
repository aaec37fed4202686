/*
 * Configures Fresco once per process from Application.onCreate, which runs before any activity. It
 * chooses buffer memory chunks and turns native code off through the experiment settings.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/** Starts Fresco, decoding in Java, once before any drawee view inflates. */
public class WallpaperApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
    }
}
