/*
 * Dagger supplies the implementation of this interface from the four listed modules; it exposes
 * the App and fills the injected members of app classes that Dagger does not construct itself.
 * Because the component is @Singleton, the @Singleton bindings in AppModule and PreferenceModule
 * are created once per component instance and shared by every inject call made on that instance.
 * Each inject method must run before its target reads its injected members, which stay null until
 * then.
 */
package com.symetro.activity.di;

import com.symetro.activity.FavArtistsMigrationService;
import com.symetro.activity.MusicService;
import com.symetro.activity.OnUpgradeReceiver;
import com.symetro.activity.adapter.AlsoLiveRadioChannelsAdapter;
import com.symetro.activity.adapter.ArtistsAdapter;
import com.symetro.activity.adapter.BaseWidgetItemAdapter;
import com.symetro.activity.adapter.MainRecyclerAdapter;
import com.symetro.activity.adapter.SearchResultsAdapter;
import com.symetro.activity.adapter.UserPlaylistsAdapter;
import com.symetro.activity.core.App;
import com.symetro.activity.ui.AlbumActivity;
import com.symetro.activity.ui.ArtistActivity;
import com.symetro.activity.ui.ArtistSeeAllActivity;
import com.symetro.activity.ui.ArtistsFragment;
import com.symetro.activity.ui.EditPlaylistActivity;
import com.symetro.activity.ui.EntityActionDrawer;
import com.symetro.activity.ui.FeaturedPlaylistsFragment;
import com.symetro.activity.ui.FullScreenPlayerActivity;
import com.symetro.activity.ui.FullScreenRadioPlayerActivity;
import com.symetro.activity.ui.HomeFragment;
import com.symetro.activity.ui.MainActivity;
import com.symetro.activity.ui.MyLibraryAllEntitiesActivity;
import com.symetro.activity.ui.MyLibraryFragment;
import com.symetro.activity.ui.MyOldPlaylistsFragment;
import com.symetro.activity.ui.PlaybackControlsFragment;
import com.symetro.activity.ui.PlayingQueueActivity;
import com.symetro.activity.ui.PlaylistActivity;
import com.symetro.activity.ui.PlaylistCategoryActivity;
import com.symetro.activity.ui.RadioChannelsFragment;
import com.symetro.activity.ui.RadioFragment;
import com.symetro.activity.ui.RowsCarouselFragment;
import com.symetro.activity.ui.SearchAllActivity;
import com.symetro.activity.ui.SearchFragment;
import com.symetro.activity.ui.ShabadDisplaySettingsDrawer;
import com.symetro.activity.ui.ShabadVersesActivity;
import com.symetro.activity.ui.ShabadVersesFragment;
import com.symetro.activity.ui.UserPlaylistsAddActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The app's object graph, implemented by DaggerAppComponent; App builds one per process.
 */
@Singleton
@Component(modules = {AppModule.class, ActivityModule.class, NetworkModule.class, PreferenceModule.class})
public interface AppComponent {

    // Returns the App bound by AppModule.provideApplication, that is, the object handed to
    // AppModule's constructor.
    App app();

    // The App can be both provided and injected; this call fills its @Inject members from the same
    // graph that holds it.
    void inject(App app);

    // Each call injects only the instance passed in; another instance of the same class, even one
    // that replaces it, needs its own call.
    void inject(MainActivity mainActivity);

    void inject(SearchAllActivity searchAllActivity);

    void inject(AlbumActivity albumActivity);

    void inject(PlaylistActivity playlistActivity);

    void inject(PlaylistCategoryActivity playlistCategoryActivity);

    void inject(ArtistActivity artistActivity);

    void inject(ArtistSeeAllActivity artistSeeAllActivity);

    void inject(FullScreenPlayerActivity fullScreenPlayerActivity);

    void inject(FullScreenRadioPlayerActivity fullScreenRadioPlayerActivity);

    void inject(PlayingQueueActivity playingQueueActivity);

    void inject(MyLibraryAllEntitiesActivity myLibraryAllEntitiesActivity);

    void inject(UserPlaylistsAddActivity userPlaylistsAddActivity);

    void inject(EditPlaylistActivity editPlaylistActivity);

    void inject(ShabadVersesActivity shabadVersesActivity);

    void inject(HomeFragment homeFragment);

    void inject(RadioFragment radioFragment);

    void inject(SearchFragment searchFragment);

    void inject(RowsCarouselFragment rowsCarouselFragment);

    void inject(FeaturedPlaylistsFragment featuredPlaylistsFragment);

    void inject(ArtistsFragment artistsFragment);

    void inject(MyOldPlaylistsFragment myOldPlaylistsFragment);

    void inject(RadioChannelsFragment radioChannelsFragment);

    void inject(PlaybackControlsFragment playbackControlsFragment);

    void inject(ShabadDisplaySettingsDrawer shabadDisplaySettingsDrawer);

    void inject(EntityActionDrawer entityActionDrawer);

    void inject(ShabadVersesFragment shabadVersesFragment);

    void inject(MyLibraryFragment myLibraryFragment);

    void inject(MainRecyclerAdapter mainRecyclerAdapter);

    void inject(ArtistsAdapter artistsAdapter);

    void inject(SearchResultsAdapter searchResultsAdapter);

    void inject(UserPlaylistsAdapter userPlaylistsAdapter);

    void inject(AlsoLiveRadioChannelsAdapter alsoLiveRadioChannelsAdapter);

    // Injection follows the declared parameter type: if a subclass of BaseWidgetItemAdapter is
    // passed, only the members declared in BaseWidgetItemAdapter and its superclasses are filled,
    // not the subclass's own @Inject fields.
    void inject(BaseWidgetItemAdapter baseWidgetItemAdapter);

    void inject(MusicService musicService);

    void inject(FavArtistsMigrationService favArtistsMigrationService);

    // A new injectable class needs an inject method here with its exact type. Without one, Java
    // picks the nearest overload by static type and misses the subclass's members, or the call
    // fails to compile.
    void inject(OnUpgradeReceiver onUpgradeReceiver);
}
