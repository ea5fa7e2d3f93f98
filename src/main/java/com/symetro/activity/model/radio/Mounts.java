package com.symetro.activity.model.radio;

/**
 * Stream mount points of a channel; high is the stream that gets played.
 */
public class Mounts {
    public Mount high;

    public static class Mount {
        public String url;
    }
}
