/*
 * Connects the app's shared objects (Firestore and Gmc services, Gson, preferences, relays and a
 * music interactor) to its activities, fragments, drawers, adapters, services and upgrade
 * receiver. The Builder collects four modules, requiring AppModule and NetworkModule, and the
 * private constructor runs initialize, which turns each module factory into a provider that keeps
 * one value per component, assigning them in dependency order. Each public inject overload passes
 * its target to a private inject method that reads providers and sets the target's fields through
 * that type's members injector. Targets that read the same provider field receive the same object,
 * so a relay given to two screens lets one signal the other. ClickNavigation is the one dependency
 * with no provider field; it goes through its factory on every use.
 */
package com.symetro.activity.di;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;
import com.symetro.activity.FavArtistsMigrationService;
import com.symetro.activity.FavArtistsMigrationService_MembersInjector;
import com.symetro.activity.MusicService;
import com.symetro.activity.MusicService_MembersInjector;
import com.symetro.activity.OnUpgradeReceiver;
import com.symetro.activity.OnUpgradeReceiver_MembersInjector;
import com.symetro.activity.adapter.AlsoLiveRadioChannelsAdapter;
import com.symetro.activity.adapter.AlsoLiveRadioChannelsAdapter_MembersInjector;
import com.symetro.activity.adapter.ArtistsAdapter;
import com.symetro.activity.adapter.ArtistsAdapter_MembersInjector;
import com.symetro.activity.adapter.BaseWidgetItemAdapter;
import com.symetro.activity.adapter.MainRecyclerAdapter;
import com.symetro.activity.adapter.SearchResultsAdapter;
import com.symetro.activity.adapter.SearchResultsAdapter_MembersInjector;
import com.symetro.activity.adapter.UserPlaylistsAdapter;
import com.symetro.activity.adapter.UserPlaylistsAdapter_MembersInjector;
import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.core.App;
import com.symetro.activity.core.App_MembersInjector;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.ClickNavigation_Factory;
import com.symetro.activity.core.ClickNavigation_MembersInjector;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.radio.Channel;
import com.symetro.activity.network.CachedGmcService;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.ui.AlbumActivity;
import com.symetro.activity.ui.AlbumActivity_MembersInjector;
import com.symetro.activity.ui.ArtistActivity;
import com.symetro.activity.ui.ArtistActivity_MembersInjector;
import com.symetro.activity.ui.ArtistSeeAllActivity;
import com.symetro.activity.ui.ArtistSeeAllActivity_MembersInjector;
import com.symetro.activity.ui.ArtistsFragment;
import com.symetro.activity.ui.ArtistsFragment_MembersInjector;
import com.symetro.activity.ui.BaseActivity_MembersInjector;
import com.symetro.activity.ui.EditPlaylistActivity;
import com.symetro.activity.ui.EditPlaylistActivity_MembersInjector;
import com.symetro.activity.ui.EntityActionDrawer;
import com.symetro.activity.ui.EntityActionDrawer_MembersInjector;
import com.symetro.activity.ui.FeaturedPlaylistsFragment;
import com.symetro.activity.ui.FeaturedPlaylistsFragment_MembersInjector;
import com.symetro.activity.ui.FullScreenPlayerActivity;
import com.symetro.activity.ui.FullScreenPlayerActivity_MembersInjector;
import com.symetro.activity.ui.FullScreenRadioPlayerActivity;
import com.symetro.activity.ui.FullScreenRadioPlayerActivity_MembersInjector;
import com.symetro.activity.ui.HomeFragment;
import com.symetro.activity.ui.HomeFragment_MembersInjector;
import com.symetro.activity.ui.MainActivity;
import com.symetro.activity.ui.MainActivity_MembersInjector;
import com.symetro.activity.ui.MyLibraryAllEntitiesActivity;
import com.symetro.activity.ui.MyLibraryAllEntitiesActivity_MembersInjector;
import com.symetro.activity.ui.MyLibraryFragment;
import com.symetro.activity.ui.MyLibraryFragment_MembersInjector;
import com.symetro.activity.ui.MyOldPlaylistsFragment;
import com.symetro.activity.ui.MyOldPlaylistsFragment_MembersInjector;
import com.symetro.activity.ui.PlaybackControlsFragment;
import com.symetro.activity.ui.PlaybackControlsFragment_MembersInjector;
import com.symetro.activity.ui.PlayingQueueActivity;
import com.symetro.activity.ui.PlayingQueueActivity_MembersInjector;
import com.symetro.activity.ui.PlaylistActivity;
import com.symetro.activity.ui.PlaylistActivity_MembersInjector;
import com.symetro.activity.ui.PlaylistCategoryActivity;
import com.symetro.activity.ui.PlaylistCategoryActivity_MembersInjector;
import com.symetro.activity.ui.RadioChannelsFragment;
import com.symetro.activity.ui.RadioChannelsFragment_MembersInjector;
import com.symetro.activity.ui.RadioFragment;
import com.symetro.activity.ui.RadioFragment_MembersInjector;
import com.symetro.activity.ui.RowsCarouselFragment;
import com.symetro.activity.ui.RowsCarouselFragment_MembersInjector;
import com.symetro.activity.ui.SearchAllActivity;
import com.symetro.activity.ui.SearchAllActivity_MembersInjector;
import com.symetro.activity.ui.SearchFragment;
import com.symetro.activity.ui.SearchFragment_MembersInjector;
import com.symetro.activity.ui.ShabadDisplaySettingsDrawer;
import com.symetro.activity.ui.ShabadDisplaySettingsDrawer_MembersInjector;
import com.symetro.activity.ui.ShabadVersesActivity;
import com.symetro.activity.ui.ShabadVersesFragment;
import com.symetro.activity.ui.ShabadVersesFragment_MembersInjector;
import com.symetro.activity.ui.UserPlaylistsAddActivity;
import com.symetro.activity.ui.UserPlaylistsAddActivity_MembersInjector;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements AppComponent. Each instance keeps its own set of cached providers, so two components
 * built from builders share no cached provider, only any module objects passed to both.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider fields are null until initialize runs from the constructor. Each holds a DoubleCheck
   * wrapper, so its first get() calls the module factory and every later get() returns that same
   * object for the life of this component.
   */
  private Provider<App> provideApplicationProvider;

  /**
   * SharedPreferences is derived from the App provider above. It also backs RxSharedPreferences,
   * so the raw and reactive views read the same store.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  /**
   * The Firestore and Functions providers both feed provideFirestoreServiceProvider, so the
   * service wraps this component's single instance of each.
   */
  private Provider<FirebaseFirestore> provideFiresbaseFirestoreProvider;

  private Provider<FirebaseFunctions> provideFirebaseFunctionsProvider;

  /**
   * The most widely read provider: base activity steps, fragments, drawers, adapters and both
   * services all receive this one FirestoreService.
   */
  private Provider<FirestoreService> provideFirestoreServiceProvider;

  /**
   * Every Preference provider in this class is built from this single RxSharedPreferences
   * provider, so all of them observe the same underlying preferences.
   */
  private Provider<RxSharedPreferences> getRxSharedPreferencesProvider;

  /**
   * The user name or email preference is given to App, MainActivity and MyOldPlaylistsFragment, so
   * a write from any of them is visible to the others.
   */
  private Provider<Preference<String>> getPlaylistsUserNameOrEmailProvider;

  private Provider<Preference<String>> getAppFeedbackShownForVersionProvider;

  /**
   * The feedback trigger count preference is shared by App, HomeFragment, MusicService and
   * OnUpgradeReceiver.
   */
  private Provider<Preference<Integer>> getFeedbackTriggerCountProvider;

  /**
   * Gson feeds both Retrofit providers and is also injected directly into PlaylistCategoryActivity
   * and ArtistActivity.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Two Retrofit providers of the same type coexist. This one backs GmcService and
   * provideCachedRetrofitProvider backs CachedGmcService, so reading the wrong field changes which
   * client a target gets.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<GmcService> provideGmcServiceProvider;

  /**
   * The music provider interactor depends on nothing but AppModule. Activities, fragments,
   * adapters, ClickNavigation and MusicService all hold this one instance.
   */
  private Provider<IMusicProviderInteractor> getMusicProviderInteractorProvider;

  /**
   * The remove-track, delete and edit playlist relays are each given to both PlaylistActivity and
   * EntityActionDrawer. Since both get the same relay, a value accepted in one reaches subscribers
   * in the other.
   */
  private Provider<PublishRelay<Integer>> getRemovePlaylistTrackPublisherProvider;

  private Provider<PublishRelay<Boolean>> getDeletePlaylistPublisherProvider;

  /**
   * The deleted document id relay links PlaylistActivity and MyLibraryAllEntitiesActivity; both
   * receive this same relay.
   */
  private Provider<PublishRelay<String>> getDeletedPlaylistDocumentIdPublisherProvider;

  private Provider<PublishRelay<Boolean>> getEditPlaylistPublisherProvider;

  /**
   * The recent entity BehaviorRelay reaches ArtistActivity and ArtistSeeAllActivity under
   * different field names. A BehaviorRelay replays its latest value to each new subscriber.
   */
  private Provider<BehaviorRelay<MyLibraryEntity>> getRecentBehaviorProvider;

  private Provider<Preference<Boolean>> getShownCoverArtFakeDragProvider;

  /**
   * The repeat-state preference is shared by FullScreenPlayerActivity and MusicService, so a
   * change made in the player screen is seen by the service.
   */
  private Provider<Preference<Integer>> getShabadRepeatStateProvider;

  private Provider<Retrofit> provideCachedRetrofitProvider;

  /**
   * The cached Gmc service is given to FullScreenPlayerActivity and to MusicService; MusicService
   * stores it in its gmcService field.
   */
  private Provider<CachedGmcService> provideCachedGmcServiceProvider;

  private Provider<Preference<Boolean>> getAppFeedbackLeftProvider;

  /**
   * The radio channels relay is given to both RadioFragment and RadioChannelsFragment, so a
   * channel list published by one reaches the other.
   */
  private Provider<PublishRelay<List<Channel>>> getRadioChannelsPublisherProvider;

  /**
   * The artist favorites preference is shared by ArtistsFragment and FavArtistsMigrationService.
   */
  private Provider<Preference<Set<String>>> getArtistFavoritesProvider;

  private Provider<PublishRelay<Boolean>> getPlaylistImportCompletePublisherProvider;

  private Provider<Preference<Long>> getExistingPlaylistsUsernameLoggedTimeInMillisProvider;

  /**
   * The preferences-changed relay links ShabadDisplaySettingsDrawer, which receives the display
   * preferences, and ShabadVersesFragment, which subscribes to the same relay.
   */
  private Provider<PublishRelay<Boolean>> getPreferencesChangedPublisherProvider;

  /**
   * The eight verse visibility and font size preferences below are given only to
   * ShabadDisplaySettingsDrawer in this component.
   */
  private Provider<Preference<Boolean>> getShowGurmukhiVerseProvider;

  private Provider<Preference<Boolean>> getShowEnglishVerseProvider;

  private Provider<Preference<Boolean>> getShowTransliterationVerseProvider;

  private Provider<Preference<Boolean>> getShowSpanishVerseProvider;

  private Provider<Preference<Integer>> getGurmukhiFontSizeProvider;

  private Provider<Preference<Integer>> getTransliterationFontSizeProvider;

  private Provider<Preference<Integer>> getEnglishFontSizeProvider;

  private Provider<Preference<Integer>> getSpanishFontSizeProvider;

  /**
   * The playback-complete relay is given only to MusicService here.
   */
  private Provider<PublishRelay<Boolean>> getPlaybackCompletePublisherProvider;

  /**
   * Only Builder.build() calls this constructor, after confirming the required modules and filling
   * in the optional ones, so initialize can read all four builder fields.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * A component can only be obtained through a Builder because the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * No field caches this value, so each call goes back to ClickNavigation_Factory and then sets
   * its interactor from the shared provider. Every target that asks for ClickNavigation triggers a
   * separate factory call.
   */
  private ClickNavigation getClickNavigation() {
    return injectClickNavigation(ClickNavigation_Factory.newClickNavigation());
  }

  /**
   * Order matters. Each create call receives a provider field's current value, so a dependency
   * must be assigned above anything that uses it. For example, moving the SharedPreferences
   * assignment above the App assignment would pass null into its factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The App provider comes from AppModule alone and is the root of the preferences chain.
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    // Depends on provideApplicationProvider, which is assigned just above.
    this.getSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_GetSharedPreferencesFactory.create(
                builder.appModule, provideApplicationProvider));
    // Firestore and Functions come from NetworkModule with no other dependency and must precede
    // the FirestoreService assignment.
    this.provideFiresbaseFirestoreProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideFiresbaseFirestoreFactory.create(builder.networkModule));
    this.provideFirebaseFunctionsProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideFirebaseFunctionsFactory.create(builder.networkModule));
    // Receives the two Firebase providers assigned just above, so the service wraps this
    // component's single Firestore and Functions instances.
    this.provideFirestoreServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideFirestoreServiceFactory.create(
                builder.networkModule,
                provideFiresbaseFirestoreProvider,
                provideFirebaseFunctionsProvider));
    // Must follow the SharedPreferences assignment, which it wraps. Every preference provider
    // below passes this field, so it must stay ahead of them.
    this.getRxSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_GetRxSharedPreferencesFactory.create(
                builder.appModule, getSharedPreferencesProvider));
    // Each preference provider is built from preferenceModule plus the RxSharedPreferences
    // provider, so a new preference can be added in this same way anywhere after that provider is
    // assigned.
    this.getPlaylistsUserNameOrEmailProvider =
        DoubleCheck.provider(
            PreferenceModule_GetPlaylistsUserNameOrEmailFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    this.getAppFeedbackShownForVersionProvider =
        DoubleCheck.provider(
            PreferenceModule_GetAppFeedbackShownForVersionFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    this.getFeedbackTriggerCountProvider =
        DoubleCheck.provider(
            PreferenceModule_GetFeedbackTriggerCountFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    // Gson must be assigned before either Retrofit provider, since both are given this field.
    this.provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));
    // The chain runs Gson to Retrofit to GmcService; GmcService on the next assignment depends on
    // this field.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, provideGsonProvider));
    this.provideGmcServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideGmcServiceFactory.create(
                builder.networkModule, provideRetrofitProvider));
    // The interactor takes only AppModule, so its place in the order is free as long as it
    // precedes the first get().
    this.getMusicProviderInteractorProvider =
        DoubleCheck.provider(
            AppModule_GetMusicProviderInteractorFactory.create(builder.appModule));
    // ActivityModule relays take no other provider. DoubleCheck ensures each relay is created once
    // per component, which is what lets separate screens share it.
    this.getRemovePlaylistTrackPublisherProvider =
        DoubleCheck.provider(
            ActivityModule_GetRemovePlaylistTrackPublisherFactory.create(builder.activityModule));
    this.getDeletePlaylistPublisherProvider =
        DoubleCheck.provider(
            ActivityModule_GetDeletePlaylistPublisherFactory.create(builder.activityModule));
    this.getDeletedPlaylistDocumentIdPublisherProvider =
        DoubleCheck.provider(
            ActivityModule_GetDeletedPlaylistDocumentIdPublisherFactory.create(
                builder.activityModule));
    this.getEditPlaylistPublisherProvider =
        DoubleCheck.provider(
            ActivityModule_GetEditPlaylistPublisherFactory.create(builder.activityModule));
    this.getRecentBehaviorProvider =
        DoubleCheck.provider(ActivityModule_GetRecentBehaviorFactory.create(builder.activityModule));
    this.getShownCoverArtFakeDragProvider =
        DoubleCheck.provider(
            PreferenceModule_GetShownCoverArtFakeDragFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    this.getShabadRepeatStateProvider =
        DoubleCheck.provider(
            PreferenceModule_GetShabadRepeatStateFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    // The cached Retrofit is built from the same Gson provider as the plain one but through a
    // separate factory, so the two clients are distinct objects.
    this.provideCachedRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideCachedRetrofitFactory.create(
                builder.networkModule, provideGsonProvider));
    // The cached Gmc service must follow the cached Retrofit assignment above.
    this.provideCachedGmcServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideCachedGmcServiceFactory.create(
                builder.networkModule, provideCachedRetrofitProvider));
    this.getAppFeedbackLeftProvider =
        DoubleCheck.provider(
            PreferenceModule_GetAppFeedbackLeftFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    this.getRadioChannelsPublisherProvider =
        DoubleCheck.provider(
            ActivityModule_GetRadioChannelsPublisherFactory.create(builder.activityModule));
    this.getArtistFavoritesProvider =
        DoubleCheck.provider(
            PreferenceModule_GetArtistFavoritesFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    // Given only to MyOldPlaylistsFragment in this component.
    this.getPlaylistImportCompletePublisherProvider =
        DoubleCheck.provider(
            ActivityModule_GetPlaylistImportCompletePublisherFactory.create(builder.activityModule));
    // The logged-time preference holds a Long and is read only by MyOldPlaylistsFragment here.
    this.getExistingPlaylistsUsernameLoggedTimeInMillisProvider =
        DoubleCheck.provider(
            PreferenceModule_GetExistingPlaylistsUsernameLoggedTimeInMillisFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    this.getPreferencesChangedPublisherProvider =
        DoubleCheck.provider(
            ActivityModule_GetPreferencesChangedPublisherFactory.create(builder.activityModule));
    this.getShowGurmukhiVerseProvider =
        DoubleCheck.provider(
            PreferenceModule_GetShowGurmukhiVerseFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    this.getShowEnglishVerseProvider =
        DoubleCheck.provider(
            PreferenceModule_GetShowEnglishVerseFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    this.getShowTransliterationVerseProvider =
        DoubleCheck.provider(
            PreferenceModule_GetShowTransliterationVerseFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    this.getShowSpanishVerseProvider =
        DoubleCheck.provider(
            PreferenceModule_GetShowSpanishVerseFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    // The four font size preferences hold Integer values and, like the visibility flags, are built
    // from the same RxSharedPreferences provider.
    this.getGurmukhiFontSizeProvider =
        DoubleCheck.provider(
            PreferenceModule_GetGurmukhiFontSizeFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    this.getTransliterationFontSizeProvider =
        DoubleCheck.provider(
            PreferenceModule_GetTransliterationFontSizeFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    this.getEnglishFontSizeProvider =
        DoubleCheck.provider(
            PreferenceModule_GetEnglishFontSizeFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    this.getSpanishFontSizeProvider =
        DoubleCheck.provider(
            PreferenceModule_GetSpanishFontSizeFactory.create(
                builder.preferenceModule, getRxSharedPreferencesProvider));
    // The last assignment. Nothing in initialize depends on it, so its position has no effect on
    // the others.
    this.getPlaybackCompletePublisherProvider =
        DoubleCheck.provider(
            ActivityModule_GetPlaybackCompletePublisherFactory.create(builder.activityModule));
  }

  /**
   * Returns the cached App. The first call runs the AppModule factory, and every later call
   * returns that same object.
   */
  @Override
  public App app() {
    return provideApplicationProvider.get();
  }

  /**
   * Sets the App's preferences, Firestore service and feedback fields through injectApp.
   */
  @Override
  public void inject(final App app) {
    injectApp(app);
  }

  @Override
  public void inject(final MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(final SearchAllActivity searchAllActivity) {
    injectSearchAllActivity(searchAllActivity);
  }

  @Override
  public void inject(final AlbumActivity albumActivity) {
    injectAlbumActivity(albumActivity);
  }

  @Override
  public void inject(final PlaylistActivity playlistActivity) {
    injectPlaylistActivity(playlistActivity);
  }

  @Override
  public void inject(final PlaylistCategoryActivity playlistCategoryActivity) {
    injectPlaylistCategoryActivity(playlistCategoryActivity);
  }

  @Override
  public void inject(final ArtistActivity artistActivity) {
    injectArtistActivity(artistActivity);
  }

  @Override
  public void inject(final ArtistSeeAllActivity artistSeeAllActivity) {
    injectArtistSeeAllActivity(artistSeeAllActivity);
  }

  @Override
  public void inject(final FullScreenPlayerActivity fullScreenPlayerActivity) {
    injectFullScreenPlayerActivity(fullScreenPlayerActivity);
  }

  @Override
  public void inject(final FullScreenRadioPlayerActivity fullScreenRadioPlayerActivity) {
    injectFullScreenRadioPlayerActivity(fullScreenRadioPlayerActivity);
  }

  @Override
  public void inject(final PlayingQueueActivity playingQueueActivity) {
    injectPlayingQueueActivity(playingQueueActivity);
  }

  @Override
  public void inject(final MyLibraryAllEntitiesActivity myLibraryAllEntitiesActivity) {
    injectMyLibraryAllEntitiesActivity(myLibraryAllEntitiesActivity);
  }

  @Override
  public void inject(final UserPlaylistsAddActivity userPlaylistsAddActivity) {
    injectUserPlaylistsAddActivity(userPlaylistsAddActivity);
  }

  @Override
  public void inject(final EditPlaylistActivity editPlaylistActivity) {
    injectEditPlaylistActivity(editPlaylistActivity);
  }

  /**
   * Sets no fields; the activity is left exactly as passed.
   */
  @Override
  public void inject(final ShabadVersesActivity shabadVersesActivity) {
  }

  @Override
  public void inject(final HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(final RadioFragment radioFragment) {
    injectRadioFragment(radioFragment);
  }

  @Override
  public void inject(final SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  @Override
  public void inject(final RowsCarouselFragment rowsCarouselFragment) {
    injectRowsCarouselFragment(rowsCarouselFragment);
  }

  @Override
  public void inject(final FeaturedPlaylistsFragment featuredPlaylistsFragment) {
    injectFeaturedPlaylistsFragment(featuredPlaylistsFragment);
  }

  @Override
  public void inject(final ArtistsFragment artistsFragment) {
    injectArtistsFragment(artistsFragment);
  }

  @Override
  public void inject(final MyOldPlaylistsFragment myOldPlaylistsFragment) {
    injectMyOldPlaylistsFragment(myOldPlaylistsFragment);
  }

  @Override
  public void inject(final RadioChannelsFragment radioChannelsFragment) {
    injectRadioChannelsFragment(radioChannelsFragment);
  }

  @Override
  public void inject(final PlaybackControlsFragment playbackControlsFragment) {
    injectPlaybackControlsFragment(playbackControlsFragment);
  }

  @Override
  public void inject(final ShabadDisplaySettingsDrawer shabadDisplaySettingsDrawer) {
    injectShabadDisplaySettingsDrawer(shabadDisplaySettingsDrawer);
  }

  @Override
  public void inject(final EntityActionDrawer entityActionDrawer) {
    injectEntityActionDrawer(entityActionDrawer);
  }

  @Override
  public void inject(final ShabadVersesFragment shabadVersesFragment) {
    injectShabadVersesFragment(shabadVersesFragment);
  }

  @Override
  public void inject(final MyLibraryFragment myLibraryFragment) {
    injectMyLibraryFragment(myLibraryFragment);
  }

  /**
   * Sets no fields on the adapter.
   */
  @Override
  public void inject(final MainRecyclerAdapter mainRecyclerAdapter) {
  }

  @Override
  public void inject(final ArtistsAdapter artistsAdapter) {
    injectArtistsAdapter(artistsAdapter);
  }

  @Override
  public void inject(final SearchResultsAdapter searchResultsAdapter) {
    injectSearchResultsAdapter(searchResultsAdapter);
  }

  @Override
  public void inject(final UserPlaylistsAdapter userPlaylistsAdapter) {
    injectUserPlaylistsAdapter(userPlaylistsAdapter);
  }

  @Override
  public void inject(final AlsoLiveRadioChannelsAdapter alsoLiveRadioChannelsAdapter) {
    injectAlsoLiveRadioChannelsAdapter(alsoLiveRadioChannelsAdapter);
  }

  /**
   * Sets no fields on the adapter.
   */
  @Override
  public void inject(final BaseWidgetItemAdapter baseWidgetItemAdapter) {
  }

  @Override
  public void inject(final MusicService musicService) {
    injectMusicService(musicService);
  }

  @Override
  public void inject(final FavArtistsMigrationService favArtistsMigrationService) {
    injectFavArtistsMigrationService(favArtistsMigrationService);
  }

  @Override
  public void inject(final OnUpgradeReceiver onUpgradeReceiver) {
    injectOnUpgradeReceiver(onUpgradeReceiver);
  }

  /**
   * The trigger count and shown-for-version preferences set here are the same objects HomeFragment
   * later receives, so counts written by one are read by the other.
   */
  private App injectApp(final App instance) {
    App_MembersInjector.injectPreferences(instance, getSharedPreferencesProvider.get());
    App_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    App_MembersInjector.injectPrefPlaylistUserEmail(
        instance, getPlaylistsUserNameOrEmailProvider.get());
    App_MembersInjector.injectPrefAppFeedbackShownForVersion(
        instance, getAppFeedbackShownForVersionProvider.get());
    App_MembersInjector.injectPrefAppFeedbackTriggerCount(
        instance, getFeedbackTriggerCountProvider.get());
    return instance;
  }

  /**
   * The BaseActivity injector runs before the MainActivity injector. Both set a Firestore service
   * field, and because the provider caches, both fields hold one instance.
   */
  private MainActivity injectMainActivity(final MainActivity instance) {
    BaseActivity_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    MainActivity_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    MainActivity_MembersInjector.injectPrefPlaylistUserEmail(
        instance, getPlaylistsUserNameOrEmailProvider.get());
    return instance;
  }

  /**
   * Receives the plain GmcService, not the cached one, along with the shared interactor.
   */
  private SearchAllActivity injectSearchAllActivity(final SearchAllActivity instance) {
    BaseActivity_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    SearchAllActivity_MembersInjector.injectGmcService(instance, provideGmcServiceProvider.get());
    SearchAllActivity_MembersInjector.injectMusicProviderInteractor(
        instance, getMusicProviderInteractorProvider.get());
    return instance;
  }

  /**
   * Returns the same instance it was given, so getClickNavigation can build and inject in one
   * expression.
   */
  private ClickNavigation injectClickNavigation(final ClickNavigation instance) {
    ClickNavigation_MembersInjector.injectMusicProviderInteractor(
        instance, getMusicProviderInteractorProvider.get());
    return instance;
  }

  /**
   * Receives a ClickNavigation from its own call to getClickNavigation.
   */
  private AlbumActivity injectAlbumActivity(final AlbumActivity instance) {
    BaseActivity_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    AlbumActivity_MembersInjector.injectGmcService(instance, provideGmcServiceProvider.get());
    AlbumActivity_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    return instance;
  }

  /**
   * Receives four relays. The remove-track, delete and edit relays are the ones EntityActionDrawer
   * gets, and the deleted document id relay is also held by MyLibraryAllEntitiesActivity.
   */
  private PlaylistActivity injectPlaylistActivity(final PlaylistActivity instance) {
    BaseActivity_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    PlaylistActivity_MembersInjector.injectGmcService(instance, provideGmcServiceProvider.get());
    PlaylistActivity_MembersInjector.injectMusicProviderInteractor(
        instance, getMusicProviderInteractorProvider.get());
    PlaylistActivity_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    PlaylistActivity_MembersInjector.injectRemovePlaylistTrackPublisher(
        instance, getRemovePlaylistTrackPublisherProvider.get());
    PlaylistActivity_MembersInjector.injectDeletePlaylistPublisher(
        instance, getDeletePlaylistPublisherProvider.get());
    PlaylistActivity_MembersInjector.injectDeletedPlaylistDocumentIdPublisher(
        instance, getDeletedPlaylistDocumentIdPublisherProvider.get());
    PlaylistActivity_MembersInjector.injectEditPlaylistPublisher(
        instance, getEditPlaylistPublisherProvider.get());
    return instance;
  }

  /**
   * Receives Gson directly as well as the Gmc service, both from the cached providers.
   */
  private PlaylistCategoryActivity injectPlaylistCategoryActivity(
      final PlaylistCategoryActivity instance) {
    BaseActivity_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    PlaylistCategoryActivity_MembersInjector.injectGmcService(instance, provideGmcServiceProvider.get());
    PlaylistCategoryActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    PlaylistCategoryActivity_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    return instance;
  }

  /**
   * The recent BehaviorRelay set here is the one ArtistSeeAllActivity stores as its library entity
   * relay.
   */
  private ArtistActivity injectArtistActivity(final ArtistActivity instance) {
    BaseActivity_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    ArtistActivity_MembersInjector.injectGmcService(instance, provideGmcServiceProvider.get());
    ArtistActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    ArtistActivity_MembersInjector.injectMusicProviderInteractor(
        instance, getMusicProviderInteractorProvider.get());
    ArtistActivity_MembersInjector.injectRecentResourceBehaviorRelay(
        instance, getRecentBehaviorProvider.get());
    ArtistActivity_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    return instance;
  }

  /**
   * Shares the recent BehaviorRelay with ArtistActivity, under a different field name.
   */
  private ArtistSeeAllActivity injectArtistSeeAllActivity(final ArtistSeeAllActivity instance) {
    BaseActivity_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    ArtistSeeAllActivity_MembersInjector.injectGmcService(instance, provideGmcServiceProvider.get());
    ArtistSeeAllActivity_MembersInjector.injectMyLibraryEntityBehaviorRelay(
        instance, getRecentBehaviorProvider.get());
    ArtistSeeAllActivity_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    return instance;
  }

  /**
   * Has no BaseActivity injector step; it sets Firestore through its own injector. The cover-art
   * fake drag preference is stored through injectShownCoverArtJhalak.
   */
  private FullScreenPlayerActivity injectFullScreenPlayerActivity(
      final FullScreenPlayerActivity instance) {
    FullScreenPlayerActivity_MembersInjector.injectShownCoverArtJhalak(
        instance, getShownCoverArtFakeDragProvider.get());
    FullScreenPlayerActivity_MembersInjector.injectShabadRepeatState(
        instance, getShabadRepeatStateProvider.get());
    FullScreenPlayerActivity_MembersInjector.injectMusicProviderInteractor(
        instance, getMusicProviderInteractorProvider.get());
    // Takes the cached Gmc service rather than the plain one, unlike most activities here.
    FullScreenPlayerActivity_MembersInjector.injectCachedGmcService(
        instance, provideCachedGmcServiceProvider.get());
    FullScreenPlayerActivity_MembersInjector.injectFirestoreService(
        instance, provideFirestoreServiceProvider.get());
    FullScreenPlayerActivity_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    return instance;
  }

  /**
   * Receives the plain Gmc service and Firestore only, with no ClickNavigation.
   */
  private FullScreenRadioPlayerActivity injectFullScreenRadioPlayerActivity(
      final FullScreenRadioPlayerActivity instance) {
    FullScreenRadioPlayerActivity_MembersInjector.injectGmcService(
        instance, provideGmcServiceProvider.get());
    FullScreenRadioPlayerActivity_MembersInjector.injectFirestoreService(
        instance, provideFirestoreServiceProvider.get());
    return instance;
  }

  /**
   * Receives only the interactor.
   */
  private PlayingQueueActivity injectPlayingQueueActivity(final PlayingQueueActivity instance) {
    PlayingQueueActivity_MembersInjector.injectMusicProviderInteractor(
        instance, getMusicProviderInteractorProvider.get());
    return instance;
  }

  /**
   * Firestore is set twice, once for the base step and once for this activity's own field; both
   * get the same cached instance.
   */
  private MyLibraryAllEntitiesActivity injectMyLibraryAllEntitiesActivity(
      final MyLibraryAllEntitiesActivity instance) {
    BaseActivity_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    MyLibraryAllEntitiesActivity_MembersInjector.injectFirestoreService(
        instance, provideFirestoreServiceProvider.get());
    MyLibraryAllEntitiesActivity_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    MyLibraryAllEntitiesActivity_MembersInjector.injectDeletedPlaylistDocumentIdPublisher(
        instance, getDeletedPlaylistDocumentIdPublisherProvider.get());
    return instance;
  }

  /**
   * Like MainActivity, it sets the base and own Firestore fields to one instance.
   */
  private UserPlaylistsAddActivity injectUserPlaylistsAddActivity(
      final UserPlaylistsAddActivity instance) {
    BaseActivity_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    UserPlaylistsAddActivity_MembersInjector.injectFirestoreService(
        instance, provideFirestoreServiceProvider.get());
    return instance;
  }

  /**
   * Sets only this activity's Firestore field, with no base-activity step.
   */
  private EditPlaylistActivity injectEditPlaylistActivity(final EditPlaylistActivity instance) {
    EditPlaylistActivity_MembersInjector.injectFirestoreService(
        instance, provideFirestoreServiceProvider.get());
    return instance;
  }

  /**
   * The three feedback preferences set here are the same objects held by App, MusicService and
   * OnUpgradeReceiver, so the count seen here matches theirs.
   */
  private HomeFragment injectHomeFragment(final HomeFragment instance) {
    HomeFragment_MembersInjector.injectGmcService(instance, provideGmcServiceProvider.get());
    HomeFragment_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    HomeFragment_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    HomeFragment_MembersInjector.injectAppFeedbackShownForVersion(
        instance, getAppFeedbackShownForVersionProvider.get());
    HomeFragment_MembersInjector.injectAppFeedbackTriggerCount(
        instance, getFeedbackTriggerCountProvider.get());
    HomeFragment_MembersInjector.injectAppFeedbackLeft(instance, getAppFeedbackLeftProvider.get());
    return instance;
  }

  /**
   * Both injectFireStoreService and injectFirestoreService receive the same cached service, so the
   * two fields refer to one object.
   */
  private RadioFragment injectRadioFragment(final RadioFragment instance) {
    RadioFragment_MembersInjector.injectGmcService(instance, provideGmcServiceProvider.get());
    RadioFragment_MembersInjector.injectFireStoreService(instance, provideFirestoreServiceProvider.get());
    RadioFragment_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    RadioFragment_MembersInjector.injectRadioChannelsRelay(
        instance, getRadioChannelsPublisherProvider.get());
    RadioFragment_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    return instance;
  }

  /**
   * Receives only the plain Gmc service.
   */
  private SearchFragment injectSearchFragment(final SearchFragment instance) {
    SearchFragment_MembersInjector.injectGmcService(instance, provideGmcServiceProvider.get());
    return instance;
  }

  /**
   * Receives only a ClickNavigation.
   */
  private RowsCarouselFragment injectRowsCarouselFragment(final RowsCarouselFragment instance) {
    RowsCarouselFragment_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    return instance;
  }

  /**
   * Receives the plain Gmc service and a ClickNavigation of its own.
   */
  private FeaturedPlaylistsFragment injectFeaturedPlaylistsFragment(
      final FeaturedPlaylistsFragment instance) {
    FeaturedPlaylistsFragment_MembersInjector.injectGmcService(
        instance, provideGmcServiceProvider.get());
    FeaturedPlaylistsFragment_MembersInjector.injectClickNavigation(
        instance, getClickNavigation());
    return instance;
  }

  /**
   * Shares the artist favorites preference with FavArtistsMigrationService.
   */
  private ArtistsFragment injectArtistsFragment(final ArtistsFragment instance) {
    ArtistsFragment_MembersInjector.injectGmcService(instance, provideGmcServiceProvider.get());
    ArtistsFragment_MembersInjector.injectPrefArtistFavorites(instance, getArtistFavoritesProvider.get());
    return instance;
  }

  /**
   * Shares the user name or email preference with App and MainActivity. It also receives the
   * import-complete relay and the logged-time preference, which no other target here receives.
   */
  private MyOldPlaylistsFragment injectMyOldPlaylistsFragment(
      final MyOldPlaylistsFragment instance) {
    MyOldPlaylistsFragment_MembersInjector.injectGmcService(instance, provideGmcServiceProvider.get());
    MyOldPlaylistsFragment_MembersInjector.injectFirestoreService(
        instance, provideFirestoreServiceProvider.get());
    MyOldPlaylistsFragment_MembersInjector.injectPrefPlaylistUserEmail(
        instance, getPlaylistsUserNameOrEmailProvider.get());
    MyOldPlaylistsFragment_MembersInjector.injectPlaylistImportCompletePublisher(
        instance, getPlaylistImportCompletePublisherProvider.get());
    MyOldPlaylistsFragment_MembersInjector.injectPrefExistingPlaylistsUsernameLoggedTimeInMillis(
        instance, getExistingPlaylistsUsernameLoggedTimeInMillisProvider.get());
    return instance;
  }

  /**
   * Shares the radio channels relay with RadioFragment.
   */
  private RadioChannelsFragment injectRadioChannelsFragment(final RadioChannelsFragment instance) {
    RadioChannelsFragment_MembersInjector.injectRadioChannelsRelay(
        instance, getRadioChannelsPublisherProvider.get());
    RadioChannelsFragment_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    return instance;
  }

  /**
   * Receives only a ClickNavigation.
   */
  private PlaybackControlsFragment injectPlaybackControlsFragment(
      final PlaybackControlsFragment instance) {
    PlaybackControlsFragment_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    return instance;
  }

  /**
   * Receives the relay it shares with ShabadVersesFragment plus four visibility and four font size
   * preferences, each the single cached instance.
   */
  private ShabadDisplaySettingsDrawer injectShabadDisplaySettingsDrawer(
      final ShabadDisplaySettingsDrawer instance) {
    ShabadDisplaySettingsDrawer_MembersInjector.injectPreferencesChangedRelay(
        instance, getPreferencesChangedPublisherProvider.get());
    ShabadDisplaySettingsDrawer_MembersInjector.injectShowGurmukhi(
        instance, getShowGurmukhiVerseProvider.get());
    ShabadDisplaySettingsDrawer_MembersInjector.injectShowEnglish(
        instance, getShowEnglishVerseProvider.get());
    ShabadDisplaySettingsDrawer_MembersInjector.injectShowTransliteration(
        instance, getShowTransliterationVerseProvider.get());
    ShabadDisplaySettingsDrawer_MembersInjector.injectShowSpanish(
        instance, getShowSpanishVerseProvider.get());
    ShabadDisplaySettingsDrawer_MembersInjector.injectCurrentGurmukhiFontSize(
        instance, getGurmukhiFontSizeProvider.get());
    ShabadDisplaySettingsDrawer_MembersInjector.injectCurrentTransliterationFontSize(
        instance, getTransliterationFontSizeProvider.get());
    ShabadDisplaySettingsDrawer_MembersInjector.injectCurrentEnglishFontSize(
        instance, getEnglishFontSizeProvider.get());
    ShabadDisplaySettingsDrawer_MembersInjector.injectCurrentSpanishFontSize(
        instance, getSpanishFontSizeProvider.get());
    return instance;
  }

  /**
   * Shares three playlist relays with PlaylistActivity, so actions taken in the drawer are
   * published where PlaylistActivity subscribes.
   */
  private EntityActionDrawer injectEntityActionDrawer(final EntityActionDrawer instance) {
    EntityActionDrawer_MembersInjector.injectFirestoreService(instance, provideFirestoreServiceProvider.get());
    EntityActionDrawer_MembersInjector.injectRemovePlaylistTrackPublisher(
        instance, getRemovePlaylistTrackPublisherProvider.get());
    EntityActionDrawer_MembersInjector.injectDeletePlaylistPublisher(
        instance, getDeletePlaylistPublisherProvider.get());
    EntityActionDrawer_MembersInjector.injectEditPlaylistPublisher(
        instance, getEditPlaylistPublisherProvider.get());
    return instance;
  }

  /**
   * Receives the raw SharedPreferences, which is the same store behind the preference objects
   * given to ShabadDisplaySettingsDrawer.
   */
  private ShabadVersesFragment injectShabadVersesFragment(final ShabadVersesFragment instance) {
    ShabadVersesFragment_MembersInjector.injectGmcService(instance, provideGmcServiceProvider.get());
    ShabadVersesFragment_MembersInjector.injectPreferencesChangedRelay(
        instance, getPreferencesChangedPublisherProvider.get());
    ShabadVersesFragment_MembersInjector.injectPreferences(instance, getSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Receives Firestore and a ClickNavigation.
   */
  private MyLibraryFragment injectMyLibraryFragment(final MyLibraryFragment instance) {
    MyLibraryFragment_MembersInjector.injectFirestoreService(
        instance, provideFirestoreServiceProvider.get());
    MyLibraryFragment_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    return instance;
  }

  /**
   * Each adapter injection calls getClickNavigation once.
   */
  private ArtistsAdapter injectArtistsAdapter(final ArtistsAdapter instance) {
    ArtistsAdapter_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    return instance;
  }

  /**
   * Receives only a ClickNavigation.
   */
  private SearchResultsAdapter injectSearchResultsAdapter(final SearchResultsAdapter instance) {
    SearchResultsAdapter_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    return instance;
  }

  /**
   * Receives only a ClickNavigation.
   */
  private UserPlaylistsAdapter injectUserPlaylistsAdapter(final UserPlaylistsAdapter instance) {
    UserPlaylistsAdapter_MembersInjector.injectClickNavigation(instance, getClickNavigation());
    return instance;
  }

  /**
   * Receives a ClickNavigation along with the shared interactor and Firestore service.
   */
  private AlsoLiveRadioChannelsAdapter injectAlsoLiveRadioChannelsAdapter(
      final AlsoLiveRadioChannelsAdapter instance) {
    AlsoLiveRadioChannelsAdapter_MembersInjector.injectClickNavigation(
        instance, getClickNavigation());
    AlsoLiveRadioChannelsAdapter_MembersInjector.injectMusicProviderInteractor(
        instance, getMusicProviderInteractorProvider.get());
    AlsoLiveRadioChannelsAdapter_MembersInjector.injectFirestoreService(
        instance, provideFirestoreServiceProvider.get());
    return instance;
  }

  /**
   * Shares the repeat-state preference with FullScreenPlayerActivity and the trigger count with
   * App, HomeFragment and OnUpgradeReceiver.
   */
  private MusicService injectMusicService(final MusicService instance) {
    MusicService_MembersInjector.injectMusicProviderInteractor(
        instance, getMusicProviderInteractorProvider.get());
    MusicService_MembersInjector.injectShabadRepeatState(instance, getShabadRepeatStateProvider.get());
    MusicService_MembersInjector.injectAppFeedbackTriggerCount(
        instance, getFeedbackTriggerCountProvider.get());
    // The gmcService field here receives the cached Gmc service, not the plain one given to most
    // other targets.
    MusicService_MembersInjector.injectGmcService(instance, provideCachedGmcServiceProvider.get());
    MusicService_MembersInjector.injectFirestoreService(
        instance, provideFirestoreServiceProvider.get());
    MusicService_MembersInjector.injectPlaybackCompleteRelay(
        instance, getPlaybackCompletePublisherProvider.get());
    return instance;
  }

  /**
   * Shares the artist favorites preference with ArtistsFragment and receives the plain Gmc
   * service.
   */
  private FavArtistsMigrationService injectFavArtistsMigrationService(
      final FavArtistsMigrationService instance) {
    FavArtistsMigrationService_MembersInjector.injectGmcService(
        instance, provideGmcServiceProvider.get());
    FavArtistsMigrationService_MembersInjector.injectFirestoreService(
        instance, provideFirestoreServiceProvider.get());
    FavArtistsMigrationService_MembersInjector.injectPrefArtistFavorites(
        instance, getArtistFavoritesProvider.get());
    return instance;
  }

  /**
   * Receives only the feedback trigger count preference.
   */
  private OnUpgradeReceiver injectOnUpgradeReceiver(final OnUpgradeReceiver instance) {
    OnUpgradeReceiver_MembersInjector.injectAppFeedbackTriggerCount(
        instance, getFeedbackTriggerCountProvider.get());
    return instance;
  }

  /**
   * Collects modules for one component. Setters may be called in any order and repeatedly, and the
   * last value set wins.
   */
  public static final class Builder {
    private AppModule appModule;

    private ActivityModule activityModule;

    private NetworkModule networkModule;

    private PreferenceModule preferenceModule;

    /**
     * Private, so a Builder can only come from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * AppModule and NetworkModule must be set or build throws IllegalStateException naming the
     * missing module's class. PreferenceModule and ActivityModule fall back to new instances.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      // The default is stored back in the builder, so a second build() on the same builder reuses
      // this module object rather than creating another.
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a module field can never
     * be cleared once set.
     */
    public Builder appModule(final AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder activityModule(final ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder networkModule(final NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder preferenceModule(final PreferenceModule preferenceModule) {
      this.preferenceModule = Preconditions.checkNotNull(preferenceModule);
      return this;
    }
  }
}
