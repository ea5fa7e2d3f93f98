/*
 * Shows a full-screen player for a live radio stream driven by a media session. onCreate wires the
 * views and click handlers and builds a MediaBrowserCompat, which onStart connects. Once
 * connected, connectToSession attaches a MediaControllerCompat, registers mCallback and shows the
 * current metadata and playback state, or closes the screen if nothing is playing. Each metadata
 * change refreshes the title, artwork and My Library favorite toggle (through FirestoreService)
 * and the list of other live channels (fetched through GmcService). A local broadcast from
 * MusicService switches the sleep-timer icon between animated and static, and two
 * CompositeDisposables holding the async work are disposed in onDestroy.
 */
package com.symetro.activity.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.google.firebase.auth.FirebaseUser;
import com.symetro.activity.MusicService;
import com.symetro.activity.R;
import com.symetro.activity.adapter.AlsoLiveRadioChannelsAdapter;
import com.symetro.activity.core.App;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.radio.Channel;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.ui.customviews.DimmedPromptBackground;
import com.symetro.activity.util.Util;
import com.sikhnet.android.snauthlib.Utils;
import com.squareup.picasso.Picasso;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import jonathanfinerty.once.Once;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import timber.log.Timber;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class FullScreenRadioPlayerActivity extends ActionBarCastActivity {
  /**
   * Filled by the injector in onCreate; used to look up, add and remove the current channel in the
   * signed-in user's My Library.
   */
  @Inject
  FirestoreService firestoreService;
  /**
   * Filled in onCreate; supplies the channel list shown in the also-live recycler.
   */
  @Inject
  GmcService gmcService;
  private ImageButton mPlayStop;
  private TextView mLine1;
  private TextView mLine2;
  private ImageView coverArt;
  private ProgressBar mLoading;
  private ProgressBar alsoLiveProgressBar;
  private RecyclerView radioPlayerRecycler;
  private AlsoLiveRadioChannelsAdapter liveRadioChannelsAdapter;
  private Drawable mPlayDrawable;
  private Drawable mStopDrawable;
  /**
   * Built from each metadata update, and replaced by the stored entry when the My Library lookup
   * finds one; the favorite button adds or removes whatever this holds.
   */
  private MyLibraryEntity myLibraryEntity;
  private ToggleButton favoriteButton;
  private ImageButton sleepTimerBtn;
  private ScaleAnimation scaleAnimation;
  /**
   * Holds the channel-list fetch; disposed in onDestroy.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * Starts empty and is replaced wholesale by each successful fetch; updateAlsoLiveRadioChannels
   * passes whatever it holds at call time.
   */
  private List<Channel> channels = new ArrayList<>();

  private BroadcastReceiver sleepTimerStartedReceiver;
  /**
   * Set only by the timer broadcast; the receiver reads it to start the animation just once, and
   * each sleep-timer click hands it to the drawer.
   */
  private boolean sleepTimerRunning;

  /**
   * Holds the My Library lookups started from updateMediaDescription; disposed in onDestroy.
   */
  private CompositeDisposable disposable = new CompositeDisposable();

  /**
   * Connected in onStart and disconnected in onStop; its connection callback carries on in
   * connectToSession.
   */
  private MediaBrowserCompat mMediaBrowser;

  public static Intent getDefaultIntent(Context context) {
    // Carries no extras, so updateFromParams finds no description and the screen waits for the
    // session's metadata.
    return new Intent(context, FullScreenRadioPlayerActivity.class);
  }
  /**
   * Callback that handles responses from MediaSession. Updates the player
   * state/metadata, the also live radio channels and the UI elements.
   */
  private final MediaControllerCompat.Callback mCallback =
      new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
          Timber.d("onPlaybackstate changed %s", state);
          // The state may be null; updatePlaybackState returns early then.
          updatePlaybackState(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
          // Null metadata is ignored, so the last title, art and channel list stay on screen.
          if (metadata != null) {
            Timber.d("+++ onMetadata changed");
            updateMetaData(metadata);
            updateAlsoLiveRadioChannels(metadata);
          }
        }
      };

  /**
   * Callback that connects to the media session once the MediaBrowserService
   * is connected.
   */
  private final MediaBrowserCompat.ConnectionCallback mConnectionCallback =
      new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
          Timber.d("+++ onConnected");
          try {
            // The session token is only available once the browser is connected, which is why
            // controller setup waits for this callback.
            connectToSession(mMediaBrowser.getSessionToken());
          } catch (RemoteException e) {
            Timber.e(e, "could not connect media controller");
          }
        }
      };

  /**
   * Raw type so one instance can be reused for every element type through applySchedulers; work
   * subscribes on the IO pool and results arrive on the main thread.
   */
  final SingleTransformer schedulersTransformer = observable ->
      observable.subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());

  /**
   * Apply default scheduler to the observable provided
   *
   * @param <T> type of observable
   * @return observable with scheduler applied
   */
  @SuppressWarnings("unchecked")
  <T> SingleTransformer<T, T> applySchedulers() {
    // The cast only retypes the shared instance; the transformer changes threads, not items, so
    // any T passes through unchanged.
    return (SingleTransformer<T, T>) schedulersTransformer;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.media_player_radio_controls);

    // Injection must run before any click handler, lookup or connection uses firestoreService or
    // gmcService.
    App.get(this)
        .getCommonAppComponent()
        .inject(this);

    initializeToolbar();

    if (getSupportActionBar() != null) {
      ActionBar actionBar = getSupportActionBar();
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.page_radio);
    }

    @SuppressLint("UseCompatLoadingForDrawables") Drawable upArrow =
        getResources().getDrawable(R.drawable.ic_expand_more_black_36dp);

    // SRC_IN with white keeps only the arrow's shape and paints it white.
    upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
    mToolbar.setNavigationIcon(upArrow);
    // Routing navigation through onBackPressed gives it the same slide-down exit animation as the
    // back key.
    mToolbar.setNavigationOnClickListener(v -> onBackPressed());

    mStopDrawable = ContextCompat.getDrawable(this, R.drawable.ic_stop_white_56dp);
    mPlayDrawable = ContextCompat.getDrawable(this, R.drawable.ic_play_arrow_white_56dp);
    mPlayStop = findViewById(R.id.play_stop);
    mLine1 = findViewById(R.id.line1);
    mLine2 = findViewById(R.id.line2);
    coverArt = findViewById(R.id.coverArt);
    mLoading = findViewById(R.id.progressBar);
    alsoLiveProgressBar = findViewById(R.id.alsoLiveProgressBar);
    radioPlayerRecycler = findViewById(R.id.radioPlayerRecycler);
    favoriteButton = findViewById(R.id.favoriteButton);
    sleepTimerBtn = findViewById(R.id.sleepTimer);
    scaleAnimation = Util.createScaleAnimation();

    // Registered here and unregistered in onDestroy, so the receiver lives for the whole activity,
    // including while stopped.
    registerBroadcastReceiver();

    setupRecyclerView();

    // Stays hidden until the My Library lookup in updateMediaDescription succeeds and sets the
    // checked state.
    favoriteButton.setVisibility(View.GONE);

    favoriteButton.setOnClickListener(v -> {
      v.startAnimation(scaleAnimation);
      // isChecked already reflects the toggle caused by this click, so checked means the user has
      // just added the channel.
      if (favoriteButton.isChecked()) {
        v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        Toast.makeText(this, "Added radio channel to My Library", Toast.LENGTH_SHORT).show();
        firestoreService.followOrLikeMyLibraryEntity(getSignedInUserId(), myLibraryEntity);
      } else {
        Toast.makeText(this, "Removed radio channel from My Library", Toast.LENGTH_SHORT).show();
        firestoreService.unfollowOrUnlikeMyLibraryEntity(getSignedInUserId(), myLibraryEntity);
      }
    });

    mPlayStop.setOnClickListener(v -> {
      v.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);

      // The controller is set by connectToSession; a click before that does nothing.
      MediaControllerCompat controller = MediaControllerCompat
          .getMediaController(FullScreenRadioPlayerActivity.this);
      // A null state covers a session that has not reported one yet.
      PlaybackStateCompat stateObj = controller == null ? null : controller.getPlaybackState();
      if (stateObj != null) {
        final MediaControllerCompat.TransportControls controls = controller.getTransportControls();
        // Example: while STATE_BUFFERING the button is hidden by updatePlaybackState, but a click
        // that still lands pauses; any state other than these four is only logged.
        switch (stateObj.getState()) {
          case PlaybackStateCompat.STATE_PLAYING: // fall through
          case PlaybackStateCompat.STATE_BUFFERING:
            controls.pause();
            break;
          case PlaybackStateCompat.STATE_PAUSED:
          case PlaybackStateCompat.STATE_STOPPED:
            controls.play();
            break;
          default:
            Timber.d("onClick with state %s", stateObj.getState());
        }
      }
    });

    // The current timer flag is read at each click, not at setup.
    sleepTimerBtn.setOnClickListener( (v) -> SleepTimerDrawer.newInstance(sleepTimerRunning).show(
        getSupportFragmentManager(), "sleep.timer.dialog.tag"));

    // Only on a fresh start: the intent's description fills title and art before the session
    // connects; after recreation the session supplies them.
    if (savedInstanceState == null) {
      updateFromParams(getIntent());
    }

    // Once keys this on the app install, so the intro prompt appears only the first time this
    // screen is created after installation.
    if (!Once.beenDone(Once.THIS_APP_INSTALL, "setSleepTimerPrefOnStart")) {
      showSleepTimerIntro();
      Once.markDone("setSleepTimerPrefOnStart");
    }

    // Built last; onStart connects it and mConnectionCallback continues in connectToSession.
    mMediaBrowser = new MediaBrowserCompat(this,
        new ComponentName(this, MusicService.class), mConnectionCallback, null);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    // main info not eligible to show on full player
    menu.findItem(R.id.main_info).setVisible(false);
    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Called after super so this slide-down pair replaces the default exit transition.
    overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    unregisterBroadcastReceiver();
    // Disposing both containers stops pending fetches and lookups from touching views after
    // destruction.
    compositeDisposable.dispose();
    disposable.dispose();
  }

  private void showSleepTimerIntro() {
    MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(this);

    // The prompt is built 1000 ms later, after the layout has been shown, and targets the sleep
    // timer button by id.
    new Handler().postDelayed(() -> {
      builder.setTarget(R.id.sleepTimer);

      builder.setPrimaryText(getString(R.string.sleep_timer));

      builder.setSecondaryText(getString(R.string.sleep_timer_helper_text));

      builder.setPromptBackground(new DimmedPromptBackground(this));

      builder.setBackgroundColour(getResources().getColor(R.color.colorAccent));

      builder.setAnimationInterpolator(new FastOutSlowInInterpolator());

      builder.show();
    }, 1000);
  }

  private void registerBroadcastReceiver() {
    // One animated drawable is shared with the receiver below; its end callback restarts it, so it
    // loops while shown.
    AnimatedVectorDrawableCompat avd = AnimatedVectorDrawableCompat
        .create(FullScreenRadioPlayerActivity.this, R.drawable.avd_sleep_timer);

    Objects.requireNonNull(avd).registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
      @Override
      public void onAnimationEnd(Drawable drawable) {
        // The animation ended, so post a runnable to start the
        // animation on the ImageView again
        sleepTimerBtn.post(avd::start);
      }
    });

    sleepTimerStartedReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(final Context intentContext, final Intent intent) {
        // A missing extra defaults to 0, which counts as no timer running.
        long sleepTimerRemaining = intent.getLongExtra(MusicService.EXTRA_TIMER_REMAINING, 0L);

        if (sleepTimerRemaining > 0) {
          // Starting only on the false-to-true change keeps repeated broadcasts from restarting
          // the animation midway. Example: broadcasts with 60000 then 59000 start it once; a later
          // 0 restores the static icon.
          if (!sleepTimerRunning) {
            sleepTimerBtn.setImageDrawable(avd);
            avd.start();
          }
          sleepTimerRunning = true;
        } else {
          sleepTimerRunning = false;
          sleepTimerBtn.setImageResource(R.drawable.ic_timer_white_24dp);
        }
      }
    };

    // Register the broadcast receiver
    IntentFilter filter = new IntentFilter(MusicService.ACTION_TIMER_RUNNING);
    // LocalBroadcastManager delivers only within this app process.
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(sleepTimerStartedReceiver, filter);
  }

  private void unregisterBroadcastReceiver() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(sleepTimerStartedReceiver);
  }

  private String getSignedInUserId() {
    FirebaseUser user = Utils.getFirebaseUser();
    return user.getUid();
  }

  private void setupRecyclerView() {
    liveRadioChannelsAdapter = new AlsoLiveRadioChannelsAdapter(this);

    // Fixed size and no nested scrolling suit a list embedded in a scrolling screen; the offsets
    // pad both ends by keyline_1 and the divider spaces the items.
    radioPlayerRecycler.setHasFixedSize(true);
    radioPlayerRecycler.setNestedScrollingEnabled(false);
    radioPlayerRecycler.addItemDecoration(new StartOffsetItemDecoration(
        getResources().getDimensionPixelOffset(R.dimen.keyline_1)));
    radioPlayerRecycler.addItemDecoration(new EndOffsetItemDecoration(
        getResources().getDimensionPixelOffset(R.dimen.keyline_1)));
    radioPlayerRecycler.addItemDecoration(new DividerItemDecoration(
        ContextCompat.getDrawable(this, R.drawable.space_divider_eight)));
    radioPlayerRecycler.setAdapter(liveRadioChannelsAdapter);
  }

  private void connectToSession(MediaSessionCompat.Token token) throws RemoteException {
    Timber.d("+++ In connectToSession");
    // Reuses a controller already attached to this activity, such as one from an earlier connect,
    // instead of building a second one.
    MediaControllerCompat mediaController = MediaControllerCompat
        .getMediaController(FullScreenRadioPlayerActivity.this);
    if (mediaController == null) {
      mediaController = new MediaControllerCompat(FullScreenRadioPlayerActivity.this, token);
    }

    // Nothing is playing, so there is nothing to show
    if (shouldFinishFullScreenPlayer(mediaController)) {
      Timber.d("Did not get any meta data from the media controller, FINISHING!");

      // Returning before setMediaController means a finished screen never registers mCallback.
      finish();
      return;
    }

    // Attaching here is what lets the play/stop handler and onStop find the controller.
    MediaControllerCompat.setMediaController(this, mediaController);
    mediaController.registerCallback(mCallback);
    MediaMetadataCompat metadata = mediaController.getMetadata();

    if (metadata != null) {
      updateMetaData(metadata);
    }

    // shouldFinishFullScreenPlayer has already ruled out a null state here.
    updatePlaybackState(mediaController.getPlaybackState());
    // The channel list is fetched on every connect, using the metadata current at that moment.
    getRadioChannels(metadata);
  }

  private void updateAlsoLiveRadioChannels(MediaMetadataCompat metadata) {
    Timber.d("+++ In updateAlsoLiveRadioChannels: %s", metadata);
    // A missing key gives null, and parseBoolean(null) is false.
    boolean isCurrentMediaSikhNetRadio = Boolean
        .parseBoolean(metadata.getString("IS_SIKHNET_RADIO_CHANNEL"));
    // The media id is passed to the adapter as the current channel's call sign.
    String channelCallSign = metadata.getDescription().getMediaId();

    Timber.d("+++ In updateAlsoLiveRadioChannels, channel count: %s", channels.size());
    liveRadioChannelsAdapter
        .setRadioChannels(channels, isCurrentMediaSikhNetRadio, channelCallSign);
  }

  private boolean shouldFinishFullScreenPlayer(MediaControllerCompat mediaController) {
    // True when metadata or state is missing, or the state is NONE, ERROR or STOPPED; PAUSED and
    // BUFFERING keep the screen open. The null test on getPlaybackState must come first because
    // the later terms dereference it.
    return ((mediaController.getMetadata() == null || mediaController.getPlaybackState() == null)
        ||
        (mediaController
            .getPlaybackState().getState() == PlaybackStateCompat.STATE_NONE
            || mediaController
            .getPlaybackState().getState() == PlaybackStateCompat.STATE_ERROR
            || mediaController
            .getPlaybackState().getState() == PlaybackStateCompat.STATE_STOPPED));
  }

  private void getRadioChannels(MediaMetadataCompat metadata) {
    // doOnSubscribe shows the spinner and doAfterTerminate hides it after either success or error.
    compositeDisposable.add(gmcService.getRadioChannels("https://www.radio-host.example/files/radio/nowplaying.json")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> alsoLiveProgressBar.setVisibility(View.VISIBLE))
        .doAfterTerminate(() -> alsoLiveProgressBar.setVisibility(View.GONE))
        .subscribe(radio -> {
          // Runs on the main thread because of observeOn. A failed fetch leaves the previous list
          // in place.
          channels = radio.channels;
          updateAlsoLiveRadioChannels(metadata);
        }, throwable -> Timber.e(throwable, "could not fetch radio channels")));
  }

  private void updateFromParams(Intent intent) {
    if (intent != null) {
      // Read with the MainActivity key, so only intents carrying that extra prefill the screen.
      MediaDescriptionCompat description = intent
          .getParcelableExtra(MainActivity.EXTRA_CURRENT_MEDIA_DESCRIPTION);

      Timber.d("+++ In updateFromParams, MediaDescriptionCompat: %s", description);

      if (description != null) {
        updateMediaDescription(description);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (mMediaBrowser != null) {
      // Connecting here and disconnecting in onStop ties the session link to the screen being
      // visible.
      mMediaBrowser.connect();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (mMediaBrowser != null) {
      mMediaBrowser.disconnect();
    }
    // Unregistering mCallback stops UI updates while hidden; connectToSession registers it again
    // on the next connect.
    if (MediaControllerCompat.getMediaController(FullScreenRadioPlayerActivity.this) != null) {
      MediaControllerCompat.getMediaController(
          FullScreenRadioPlayerActivity.this).unregisterCallback(mCallback);
    }
  }

  private void updateMetaData(MediaMetadataCompat metadata) {
    Timber.d("**** updateMetaData");
    // Rebuilt on each metadata change so favorite actions target the current item, until the
    // lookup below may swap in the stored entry.
    myLibraryEntity = createMyLibraryEntityFromMetadata(metadata);
    updateMediaDescription(metadata.getDescription());
  }

  private void updateMediaDescription(MediaDescriptionCompat description) {
    // A null description leaves the previous title and art in place.
    if (description == null) {
      return;
    }
    mLine1.setText(description.getTitle());
    mLine2.setText(description.getSubtitle());

    Uri imageUri = description.getIconUri();
    // Picasso loads asynchronously and shows the placeholder until the rounded, center-cropped
    // image arrives.
    Picasso.get()
        .load(imageUri)
        .fit()
        .centerCrop()
        .transform(new RoundedCornersTransformation(Constants.Ints.ROUNDED_CORNER_SMALL_RADIUS, 0))
        .placeholder(R.drawable.placeholder)
        .into(coverArt);

    // check if entity has been added or liked by the user
    String mediaId = description.getMediaId();
    // The media id must parse as an int for this lookup; the type is the lower-cased name of
    // EntityType.Radio.
    Single<MyLibraryEntity> single = firestoreService.getMyLibraryEntityByTypeAndId(getSignedInUserId(),
        EntityType.Radio.toString().toLowerCase(), Integer.parseInt(mediaId))
        .compose(applySchedulers());

    disposable.add(single.subscribe(myLibraryEntity -> {
      // An id of -1 marks no stored entry; only a found entry replaces the field, so otherwise the
      // metadata-built entity is what a later add uses.
      if (myLibraryEntity.id != -1) {
        favoriteButton.setChecked(true);
        this.myLibraryEntity = myLibraryEntity;
      } else {
        favoriteButton.setChecked(false);
      }
      // Shown only after a successful lookup, found or not; on error the button keeps its previous
      // visibility.
      favoriteButton.setVisibility(View.VISIBLE);
    }, throwable -> Timber.e(throwable, "could not look up My Library")));
  }

  private MyLibraryEntity createMyLibraryEntityFromMetadata(MediaMetadataCompat metadata) {
    MediaDescriptionCompat description = metadata.getDescription();

    // Each optional part becomes null when absent rather than being converted.
    String artUri = description.getIconUri() != null ? description.getIconUri().toString() : null;
    String title = description.getTitle() != null ? description.getTitle().toString() : null;
    String subtitle = description.getSubtitle() != null ? description.getSubtitle().toString()
        : null;

    // The source comes from a custom metadata key and is null when the key is absent.
    return MyLibraryEntity.create(
        description.getMediaId(), artUri, metadata.getString("__SOURCE__"),
        title, subtitle, EntityType.Radio);
  }

  private void updatePlaybackState(PlaybackStateCompat state) {
    if (state == null) {
      return;
    }
    // Only PLAYING, PAUSED and BUFFERING change the controls; any other state leaves them as they
    // were. Example: PLAYING shows the stop icon, PAUSED the play icon, BUFFERING hides the button
    // behind the spinner.
    switch (state.getState()) {
      case PlaybackStateCompat.STATE_PLAYING: {
        mLoading.setVisibility(View.INVISIBLE);
        mPlayStop.setVisibility(View.VISIBLE);
        mPlayStop.setImageDrawable(mStopDrawable);
        break;
      }
      case PlaybackStateCompat.STATE_PAUSED: {
        mLoading.setVisibility(View.INVISIBLE);
        mPlayStop.setVisibility(View.VISIBLE);
        mPlayStop.setImageDrawable(mPlayDrawable);
        break;
      }
      case PlaybackStateCompat.STATE_BUFFERING: {
        mPlayStop.setVisibility(View.INVISIBLE);
        mLoading.setVisibility(View.VISIBLE);
        break;
      }
      default: {
        Timber.d("Unhandled state %s", state.getState());
      }
    }
  }

}
