/*
 * Builds the app's network clients from NetworkModule once per class against a LocalApiServer,
 * then checks that pages, search, track info and radio channels parse into the app's models. The
 * server address reaches the module through the local.api.url system property, which all tests
 * here share. The cache test builds its own server and module and then puts the property back.
 */
package com.symetro.activity.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.symetro.activity.core.WidgetType;
import com.symetro.activity.network.CachedGmcService;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.network.RadioResponseTypeAdapter;
import com.symetro.activity.model.page.GmcUiTrack;
import com.symetro.activity.model.page.Page;
import com.symetro.activity.model.page.Widget;
import com.symetro.activity.model.radio.Channel;
import com.symetro.activity.model.radio.Radio;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.util.List;

import localapi.LocalApiServer;

/** The app's own network layer (NetworkModule, Retrofit, Gson) against the local API replacement. */
public class LocalApiThroughNetworkModuleTest {

    private static LocalApiServer server;
    private static GmcService gmcService;
    private static CachedGmcService cachedGmcService;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started with port 0; the address actually used is read back through origin().
        server = LocalApiServer.start(0);
        System.setProperty("local.api.url", server.origin());
        // The HTTP cache lives under target. The cache test uses a temporary directory instead, so
        // its cache starts empty.
        NetworkModule module = new NetworkModule(new File("target/test-network-cache"));
        Gson gson = module.provideGson();
        gmcService = module.provideGmcService(module.provideRetrofit(gson));
        cachedGmcService = module.provideCachedGmcService(module.provideCachedRetrofit(gson));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void featuredPageParsesIntoKnownWidgets() {
        List<Widget> widgets = gmcService.getPage("gmc-ui/pages/custom/featured").blockingGet()
                .gmcUiPage.standardPage.gmcUiStandardPage.widgets;
        assertFalse(widgets.isEmpty());
        for (Widget widget : widgets) {
            // Every widget type must be recognised; an unknown type string would fall back to
            // NULL.
            assertNotEquals(WidgetType.NULL, widget.gmcUiWidget.getWidgetType());
        }
    }

    @Test
    public void albumPageGivesItsTracks() {
        Page page = gmcService.getPage("gmc-ui/pages/album/21").blockingGet();
        assertFalse(page.gmcUiPage.albumPage.gmcUiAlbumPage.attributes.albumPageAttributes.tracks.isEmpty());
    }

    @Test
    public void searchForTheCommonWordGivesMoreThanEightTracks() {
        long tracks = Stream.of(gmcService.getSearchResults("simran").blockingGet())
                .filter(result -> "track".equals(result.searchType)).count();
        assertTrue(tracks > 8);
    }

    @Test
    public void trackInfoNamesItsArtistAndAlbum() {
        GmcUiTrack track = cachedGmcService.getTrackInfo("101").blockingGet();
        assertEquals(101, track.id);
        assertTrue(track.artistId > 0 && track.albumId > 0);
    }

    @Test
    public void cachedServiceAnswersFromTheCacheWithinAMinute() throws Exception {
        // The client is built while the property points at this private server, and the property
        // is then restored so the other tests keep the shared one. The first call goes over the
        // network. Once the private server stops, the same call can only be answered from the
        // cache, so getting id 102 back shows the answer was cached.
        LocalApiServer own = LocalApiServer.start(0);
        System.setProperty("local.api.url", own.origin());
        NetworkModule module = new NetworkModule(java.nio.file.Files.createTempDirectory("cache").toFile());
        CachedGmcService cached = module.provideCachedGmcService(module.provideCachedRetrofit(module.provideGson()));
        System.setProperty("local.api.url", server.origin());
        cached.getTrackInfo("102").blockingGet();
        own.stop();
        assertEquals(102, cached.getTrackInfo("102").blockingGet().id);
    }

    @Test
    public void radioNowPlayingReachesTheLocalReplacementAndParses() {
        // Uses a full external radio address: the test expects the local replacement to answer it
        // and to point each stream mount at its own origin.
        Radio radio = gmcService.getRadioChannels("https://www.radio-host.example/files/radio/nowplaying.json").blockingGet();
        assertFalse(radio.channels.isEmpty());
        for (Channel channel : radio.channels) {
            // Throws, failing the test, unless the channel id is numeric.
            Integer.parseInt(channel.nid);
            assertTrue(channel.mounts.high.url.startsWith(server.origin()));
        }
    }

    @Test
    public void radioAdapterReadsTheNowPlayingDocument() throws Exception {
        // Parses JSON directly with the adapter, without the network; the document's new key is
        // read into the _new field.
        Radio radio = new RadioResponseTypeAdapter().fromJson("{\"channels\":[{\"nid\":\"7\",\"title\":\"Kirtan\","
                + "\"live\":1,\"new\":1,\"sikhnetRadio\":0,\"mounts\":{\"high\":{\"url\":\"http://h/s\"}}}]}");
        Channel channel = radio.channels.get(0);
        assertEquals("7", channel.nid);
        assertEquals(Integer.valueOf(1), channel._new);
        assertEquals(Integer.valueOf(0), channel.sikhnetRadio);
        assertEquals("http://h/s", channel.mounts.high.url);
    }
}
