/*
 * Shows the library screen as one list that combines menu entries from FirestoreService with the
 * signed-in user's recent items, placed under a "recently played" heading. getPageData starts a
 * one-shot menu fetch and a live Firestore snapshot listener on the recents query. Each source
 * stores its latest list in a field and rebuilds the adapter from both fields, so whichever
 * arrives second produces the full combination. Offline, the list is hidden and an error container
 * with a reload button is shown, and the reload button re-runs getPageData. Between onStart and
 * onStop the fragment is registered with a BottomNavigation host so that a tab switch can log
 * analytics.
 */
package com.symetro.activity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.symetro.activity.AnalyticsManager;
import com.symetro.activity.R;
import com.symetro.activity.adapter.MyLibraryMenuAdapter;
import com.symetro.activity.comm.BottomNavigationSelectedListener;
import com.symetro.activity.core.App;
import com.symetro.activity.core.BottomNavigation;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.model.mylibrary.MenuItem;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.network.FirestoreService;
import com.sikhnet.android.snauthlib.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class MyLibraryFragment extends BaseFragment
    implements BottomNavigationSelectedListener {

  @BindView(R.id.error_container)
  LinearLayout errorContainer;
  @BindView(R.id.mainRecyclerView)
  RecyclerView mainRecycler;

  @Inject
  FirestoreService firestoreService;
  @Inject
  ClickNavigation clickNavigation;

  private MyLibraryMenuAdapter myLibraryMenuAdapter;
  /**
   * Set in onCreate from the current Firebase user and used as the key of the recents query.
   */
  private String userUUId;
  /**
   * The live recents registration. getPageData replaces it and onDestroy removes it, so at most
   * one listener feeds the adapter.
   */
  private ListenerRegistration snapshotListener;
  /**
   * Latest results from each source. They start empty, so the first source to arrive can still be
   * combined with the other.
   */
  private List<MenuItem> menuItems = new ArrayList<>();
  private List<MyLibraryEntity> recents = new ArrayList<>();

  public static MyLibraryFragment newInstance() {
    return new MyLibraryFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must happen before onCreateView, which uses firestoreService and clickNavigation.
    App.get(Objects.requireNonNull(getActivity())).getCommonAppComponent().inject(this);
    userUUId = Utils.getFirebaseUser().getUid();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_my_library, container, false);
    // Binding must come before setupRecyclerView and getPageData, which both touch the bound
    // views.
    ButterKnife.bind(this, view);
    setupRecyclerView();
    getPageData();
    return view;
  }

  @Override public void onBottomNavigationSelected(int newSelectedTabPosition) {
    // Only a selection of tab index 2 logs the event; every other index is ignored.
    if (newSelectedTabPosition == 2) {
      AnalyticsManager.eventTabOpen(getString(R.string.title_myLibrary));
    }
  }

  @Override public void onStart() {
    super.onStart();
    // A host that does not implement BottomNavigation is skipped, and onStop checks the same
    // condition so that registration stays paired.
    if (getContext() instanceof BottomNavigation) {
      ((BottomNavigation) getContext()).registerForBottomNavigationSelectedUpdate(this);
    }
  }

  @Override public void onStop() {
    super.onStop();
    if (getContext() instanceof BottomNavigation) {
      ((BottomNavigation) getContext()).unregisterForBottomNavigationSelectedUpdate(this);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (snapshotListener != null) {
      snapshotListener.remove();
    }
  }

  @OnClick(R.id.reloadButton)
  public void reloadButtonClick(View view) {
    getPageData();
  }

  private void getPageData() {
    // Visibility is set before any request, so an offline call leaves the error container showing
    // and starts neither source.
    mainRecycler.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
    errorContainer.setVisibility(isOnline() ? View.GONE : View.VISIBLE);
    if (!isOnline()) {
      return;
    }
    compositeDisposable.add(firestoreService.getMyLibraryMenu()
        .compose(applySchedulers())
        .subscribe(response -> {
          // Combines with whatever recents are stored so far, which may be empty. menuItems is
          // stored afterwards so that later snapshots reuse it.
          setMyLibraryItems(response, recents);
          this.menuItems = response;
        }, this::showApiError));

    // Removing the old registration keeps a reload from leaving two listeners writing to the
    // adapter.
    if (snapshotListener != null) {
      snapshotListener.remove();
    }
    snapshotListener = firestoreService.getRecentsQuery(userUUId)
        .addSnapshotListener((queryDocumentSnapshots, e) -> {
          // On a listener error the previous recents and adapter contents stay as they were.
          if (e != null) {
            Timber.e(e);
            return;
          }
          // Each snapshot carries the full query result, so the list is rebuilt rather than
          // appended to.
          this.recents = new ArrayList<>();
          for (DocumentSnapshot snapshot : Objects.requireNonNull(queryDocumentSnapshots).getDocuments()) {
            recents.add(snapshot.toObject(MyLibraryEntity.class));
          }
          setMyLibraryItems(menuItems, recents);
        });
  }

  private void setMyLibraryItems(List<MenuItem> menus, List<MyLibraryEntity> recents) {
    List<Object> itemsWithTitle = new ArrayList<>();
    // Order is menus, then the heading string, then recents, and the heading is added even when
    // both lists are empty. For example, 3 menus and 2 recents give 6 rows with the heading at
    // index 3.
    if (menus.size() != 0) itemsWithTitle.addAll(menus);
    itemsWithTitle.add(getString(R.string.recentlyPlayed));
    if (recents.size() != 0) itemsWithTitle.addAll(recents);
    myLibraryMenuAdapter.setMyLibrary(itemsWithTitle);
  }

  private void setupRecyclerView() {
    myLibraryMenuAdapter = new MyLibraryMenuAdapter(getActivity(), clickNavigation);
    mainRecycler.setHasFixedSize(true);
    mainRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The start offset uses keyline_1 and the end offset uses keyline_1_plus_8, with a spacing
    // drawable between items.
    mainRecycler.addItemDecoration(new StartOffsetItemDecoration(
        getResources().getDimensionPixelOffset(R.dimen.keyline_1)));
    mainRecycler.addItemDecoration(new EndOffsetItemDecoration(
        getResources().getDimensionPixelOffset(R.dimen.keyline_1_plus_8)));
    mainRecycler.addItemDecoration(new DividerItemDecoration(
        ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.space_divider_sixteen)));
    mainRecycler.setAdapter(myLibraryMenuAdapter);
  }

  /**
   * Reached only when the menu fetch fails. Snapshot listener errors are just logged and never
   * come here.
   */
  public void showApiError(Throwable error) {
    Timber.d(error, "Error when making the API call");
    mainRecycler.setVisibility(View.GONE);
    errorContainer.setVisibility(View.VISIBLE);
  }
}
