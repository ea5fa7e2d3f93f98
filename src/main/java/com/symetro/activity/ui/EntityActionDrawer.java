/*
 * Shows a bottom-sheet menu of actions for either one track or, when no track is passed, a user
 * playlist. newInstance puts the track and the calling screen's EntityType into the arguments,
 * onCreate injects dependencies and reads them back, and onCreateView binds the views.
 * onViewCreated then chooses which sections to show and, for a track, looks up its library record
 * in the background to set the like toggle. Click handlers either open another screen, emit on an
 * injected relay for other screens to act on, or add or remove the track through FirestoreService.
 * myLibraryEntity and trackAlreadyLiked are shared state: the lookup sets them and the like toggle
 * reads them.
 */
package com.symetro.activity.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.symetro.activity.R;
import com.symetro.activity.core.App;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.core.Qualifiers;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.page.GmcUiTrack;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.util.Util;
import com.jakewharton.rxrelay2.PublishRelay;
import com.sikhnet.android.snauthlib.Utils;
import com.squareup.picasso.Picasso;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class EntityActionDrawer extends BottomSheetDialogFragment {

    /**
     * Key for the EntityType argument. The track argument uses an inline literal key instead, so
     * newInstance and onCreate must keep that literal identical.
     */
    private static final String BUNDLE_ENTITY_CONTEXT_KEY = "bundle.entity.context.key";

    /**
     * Public tag constant; nothing in this class reads it.
     */
    public static final String TRACK_ACTION_DIALOG_TAG = "track.action.dialog.tag";
    /**
     * These views are filled by ButterKnife.bind in onCreateView and are null before then.
     */
    @BindView(R.id.trackImage) ImageView trackImage;
    @BindView(R.id.itemTitle) TextView itemTitle;
    @BindView(R.id.itemSubtitle) TextView itemSubtitle;
    @BindView(R.id.followOrLikeIcon) ImageView followOrLikeIcon;
    @BindView(R.id.followOrLikeText) TextView followOrLikeText;
    @BindView(R.id.addToMyLibrarySection) ViewGroup addToMyLibrarySection;
    @BindView(R.id.addToCustomPlaylistSection) ViewGroup addToCustomPlaylistSection;
    @BindView(R.id.viewArtistSection) ViewGroup viewArtistSection;
    @BindView(R.id.viewAlbumSection) ViewGroup viewAlbumSection;
    @BindView(R.id.removeTrackFromUserPlaylistSection) ViewGroup removeTrackFromUserPlaylistSection;
    @BindView(R.id.editPlaylistSection) ViewGroup editPlaylistSection;
    @BindView(R.id.deletePlaylistSection) ViewGroup deletePlaylistSection;
    /**
     * Shown only in track mode, together with the library and custom-playlist sections.
     */
    @BindView(R.id.topTrackSection) Group topTrackSection;

    /**
     * Holds the library-lookup subscription started in onViewCreated.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    @Inject FirestoreService firestoreService;
    /**
     * Carries the id of the track to remove; this class only emits on it, and subscribers do the
     * removal.
     */
    @Inject PublishRelay<Integer> removePlaylistTrackPublisher;
    /**
     * The qualifiers tell apart the delete and edit relays, which have the same
     * PublishRelay<Boolean> type.
     */
    @Qualifiers.DeletePlaylist @Inject PublishRelay<Boolean> deletePlaylistPublisher;
    @Qualifiers.PlaylistEdited @Inject PublishRelay<Boolean> editPlaylistPublisher;

    /**
     * Stays null until the lookup in onViewCreated emits; after that it is either the stored
     * record or a new one built from trackInfo.
     */
    private MyLibraryEntity myLibraryEntity;
    private GmcUiTrack trackInfo;
    /**
     * The kind of screen that opened the drawer; it decides which sections are shown.
     */
    private EntityType entityContext;
    /**
     * Kept in step with the icon and text only through changeTrackUi.
     */
    private boolean trackAlreadyLiked;

    private ScaleAnimation scaleAnimation;
    private AlphaAnimation alphaAnimation;

    /**
     * Optional; each use checks it for null first.
     */
    private OnMyLibraryTrackListener libraryTrackListener;

    public interface OnMyLibraryTrackListener {
        void onTrackLikedOrUnliked(boolean trackLiked);
    }

    void setOnMyLibraryTrackListener(OnMyLibraryTrackListener libraryTrackListener) {
        this.libraryTrackListener = libraryTrackListener;
    }

    /**
     * Passing a null trackInfo puts the drawer in playlist mode, where only the edit and delete
     * sections can appear.
     */
    public static EntityActionDrawer newInstance(GmcUiTrack trackInfo, EntityType entityContext) {
        EntityActionDrawer entityActionDrawer = new EntityActionDrawer();
        Bundle args = new Bundle();
        args.putParcelable(Constants.Extra.BUNDLE_TRACK_INFO_KEY, trackInfo);
        args.putSerializable(BUNDLE_ENTITY_CONTEXT_KEY, entityContext);
        entityActionDrawer.setArguments(args);
        return entityActionDrawer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated uses firestoreService. requireNonNull
        // throws if the fragment is not attached to an activity.
        App.get(Objects.requireNonNull(getActivity())).getCommonAppComponent().inject(this);
        scaleAnimation = Util.createScaleAnimation();
        alphaAnimation = Util.createAlphaAnimation();

        // Without arguments, trackInfo and entityContext both stay null, so onViewCreated takes
        // the playlist branch and shows no optional section.
        if (this.getArguments() != null) {
            this.trackInfo = this.getArguments().getParcelable(Constants.Extra.BUNDLE_TRACK_INFO_KEY);
            this.entityContext = (EntityType) this.getArguments().getSerializable(BUNDLE_ENTITY_CONTEXT_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_entity_action_drawer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Track mode when a track was passed, playlist mode otherwise.
        if (trackInfo != null) {
            topTrackSection.setVisibility(View.VISIBLE);
            addToMyLibrarySection.setVisibility(View.VISIBLE);
            addToCustomPlaylistSection.setVisibility(View.VISIBLE);

            // The record is looked up by signed-in user id, the lowercased Track type name and the
            // track id.
            Single<MyLibraryEntity> myLibraryEntitySingle = firestoreService.getMyLibraryEntityByTypeAndId(getSignedInUserId(),
                    EntityType.Track.toString().toLowerCase(),
                    trackInfo.id);
            // The work runs on the io scheduler and results come back on the main thread, because
            // the callback changes views.
            disposable.add(myLibraryEntitySingle
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(myLibEntity -> {
                        // An id of -1 means no stored record. A fresh entity is then built from
                        // the track fields so that a later like has a record to save.
                        if (myLibEntity.id != -1) { // valid record
                            myLibraryEntity = myLibEntity;
                            changeTrackUi(R.drawable.ic_heart_filled_white_24dp, R.string.remove_from_my_library, true);
                        } else {
                            myLibraryEntity = MyLibraryEntity.create(trackInfo.id,
                                    trackInfo.trackPhotoUrl,
                                    trackInfo.resource,
                                    trackInfo.name,
                                    trackInfo.artistName,
                                    trackInfo.playbackTime,
                                    EntityType.Track);
                            changeTrackUi(R.drawable.ic_heart_border_white_24dp, R.string.add_to_my_library, false);
                        }
                    }, throwable -> FirebaseCrashlytics.getInstance().recordException(throwable)));

            // Loads the cover with rounded corners (radius 10, margin 0), scaled to fill the
            // ImageView and cropped to its bounds.
            Picasso.get()
                    .load(trackInfo.trackPhotoUrl)
                    .transform(new RoundedCornersTransformation(Constants.Ints.ROUNDED_CORNER_SMALL_RADIUS, 0))
                    .fit()
                    .centerCrop()
                    .into(trackImage);
            this.itemTitle.setText(trackInfo.name);
            this.itemSubtitle.setText(trackInfo.artistName);

            // The artist link is hidden on an artist screen and for an artistId of 1 or less. For
            // example, artistId 42 opened from an Album screen shows it.
            if (entityContext != EntityType.Artist && trackInfo.artistId >1) {
                viewArtistSection.setVisibility(View.VISIBLE);
            }

            // Same rule for albums: hidden on an album screen or when albumId is 1 or less.
            if (entityContext != EntityType.Album && trackInfo.albumId >1) {
                viewAlbumSection.setVisibility(View.VISIBLE);
            }

            if (entityContext == EntityType.UserPlaylist) {
                removeTrackFromUserPlaylistSection.setVisibility(View.VISIBLE);
            }


        } else {
            // In playlist mode, editing and deleting are offered only for a UserPlaylist context;
            // any other context leaves these sections as the layout sets them.
            if (entityContext == EntityType.UserPlaylist) {
                editPlaylistSection.setVisibility(View.VISIBLE);
                deletePlaylistSection.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plays the icon and text animations and haptic feedback, then toggles according to the
     * current trackAlreadyLiked.
     */
    @OnClick(R.id.addToMyLibrarySection)
    void addToMyLibrarySectionClick(View view) {
        followOrLikeIcon.startAnimation(scaleAnimation);
        followOrLikeText.startAnimation(alphaAnimation);
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        // Until the lookup has emitted there is no record to like or unlike.
        if (myLibraryEntity == null) {
            return;
        }
        if (trackAlreadyLiked) {
            unfollowTrack();
        } else {
            followTrack();
        }
    }

    @OnClick(R.id.viewArtistSection)
    void viewArtistSectionClick() {
        // Closes the sheet first, then opens the artist page. For example, artistId 42 gives
        // "gmc-ui/pages/artist/42"; Locale.US keeps the digits in ASCII.
        dismissDrawer();
        startActivity(ArtistActivity.defaultIntent(getContext(),
                String.format(Locale.US, Constants.RelativePaths.ARTIST_PATH_FORMAT, trackInfo.artistId)));
    }

    @OnClick(R.id.removeTrackFromUserPlaylistSection)
    void removeTrackFromUserPlaylistSectionClick() {
        dismissDrawer();
        // Only emits the track id; the drawer itself changes no playlist.
        removePlaylistTrackPublisher.accept(trackInfo.id);
    }

    @OnClick(R.id.viewAlbumSection)
    void viewAlbumSectionClick() {
        dismissDrawer();
        // Builds the album path the same way as the artist one and also passes albumName to the
        // new screen.
        startActivity(AlbumActivity.defaultIntent(getContext(),
            String.format(Locale.US, Constants.RelativePaths.ALBUM_PATH_FORMAT, trackInfo.albumId), trackInfo.albumName));
    }

    @OnClick(R.id.addToCustomPlaylistSection)
    void addToPlaylistSectionClick() {
        dismissDrawer();
        startActivity(UserPlaylistsAddActivity.getDefaultIntent(getContext(), trackInfo));
        // getActivity can be null once the fragment is detached, so the slide transition is
        // applied only while attached.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.editPlaylistSection)
    void editPlaylistSectionClick() {
        dismissDrawer();
        // Emits true so subscribers start editing the playlist; the drawer closes first.
        editPlaylistPublisher.accept(true);
    }

    @OnClick(R.id.deletePlaylistSection)
    void deletePlaylistSectionClick() {
        // Asks for confirmation first. The delete relay emits and the drawer closes only on the
        // positive button; the negative button just closes the alert.
        AlertDialog alertDialog = new AlertDialog.Builder(Objects.requireNonNull(getContext()))
                .setMessage(getString(R.string.are_you_sure))
                .setTitle(Html.fromHtml(getString(R.string.playlist_delete_confirm_title)))
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    deletePlaylistPublisher.accept(true);
                    dialog.dismiss();
                    dismissDrawer();
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss())
                .create();
        // The window must be styled before show; requireNonNull throws if the dialog has no
        // window.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(R.drawable.dialog_rounded);
        alertDialog.show();

    }


    /**
     * The result of the service call is not awaited. The listener, icon and toast all change right
     * after the call is made.
     */
    private void followTrack() {
        firestoreService.followOrLikeMyLibraryEntity(getSignedInUserId(), myLibraryEntity);

        if (libraryTrackListener != null) {
            libraryTrackListener.onTrackLikedOrUnliked(true);
        }

        changeTrackUi(R.drawable.ic_heart_filled_white_24dp, R.string.remove_from_my_library, true);
        Toast.makeText(getContext(), R.string.added_track_to_my_library, Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors followTrack: it removes the same myLibraryEntity and sets the toggle back to the
     * unliked state.
     */
    private void unfollowTrack() {
        firestoreService.unfollowOrUnlikeMyLibraryEntity(getSignedInUserId(), myLibraryEntity);

        if (libraryTrackListener != null) {
            libraryTrackListener.onTrackLikedOrUnliked(false);
        }

        changeTrackUi(R.drawable.ic_heart_border_white_24dp, R.string.add_to_my_library, false);
        Toast.makeText(getContext(), R.string.removed_track_from_my_library, Toast.LENGTH_SHORT).show();
    }

    /**
     * The only place that changes trackAlreadyLiked, so the icon, text and flag always change
     * together. This keeps the next click going to the right branch.
     */
    private void changeTrackUi(int drawable, int text, boolean alreadyLiked) {
        this.followOrLikeIcon.setImageResource(drawable);
        this.followOrLikeText.setText(text);
        this.trackAlreadyLiked = alreadyLiked;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A lookup still running when the drawer goes would otherwise change its gone views.
        disposable.clear();
    }

    private String getSignedInUserId() {
        return Utils.getFirebaseUser().getUid();
    }

    /**
     * getDialog is null when the fragment is not shown as a dialog, and then nothing is dismissed.
     */
    private void dismissDrawer() {
        if (getDialog() != null) getDialog().dismiss();
    }

    /**
     * Applies the bottom-sheet theme to the dialog this fragment creates.
     */
    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }
}
