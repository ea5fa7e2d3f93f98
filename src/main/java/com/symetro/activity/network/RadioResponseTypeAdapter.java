package com.symetro.activity.network;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.symetro.activity.model.radio.Radio;

import java.io.IOException;

/**
 * Reads the radio now-playing document, {"channels": [channel, ...]}. Channel keys are the
 * Channel field names, except that the field _new is the key "new" (a Java keyword).
 */
public class RadioResponseTypeAdapter extends TypeAdapter<Radio> {

    private final TypeAdapter<Radio> delegate = new GsonBuilder()
            .setFieldNamingStrategy(field -> field.getName().equals("_new") ? "new" : field.getName())
            .create()
            .getAdapter(Radio.class);

    @Override
    public void write(JsonWriter out, Radio radio) throws IOException {
        delegate.write(out, radio);
    }

    @Override
    public Radio read(JsonReader in) throws IOException {
        return delegate.read(in);
    }
}
