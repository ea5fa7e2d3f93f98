/*
 * Static helpers with no shared state, so they can be called in any order. They parse
 * "major.minor" version strings and compare them with BuildConfig's version name. They also hide
 * the soft keyboard, give a short vibration and turn URL strings into Uris. Other helpers build
 * Widget trees for the feedback and tiles-carousel layouts, and the rest return new view
 * animations and Glide bitmap transformations.
 */
package com.symetro.activity.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.symetro.activity.BuildConfig;
import com.symetro.activity.core.ActionType;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.core.PageType;
import com.symetro.activity.core.WidgetType;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.page.Action;
import com.symetro.activity.model.page.ApiWidgetItem;
import com.symetro.activity.model.page.TilesCarouselWidgetAttributes;
import com.symetro.activity.model.page.GmcUiAction;
import com.symetro.activity.model.page.GmcUiImage;
import com.symetro.activity.model.page.GmcUiTilesCarouselWidget;
import com.symetro.activity.model.page.GmcUiWidget;
import com.symetro.activity.model.page.Image;
import com.symetro.activity.model.page.TilesCarouselWidgetItem;
import com.symetro.activity.model.page.TilesCarouselWidget;
import com.symetro.activity.model.page.Widget;
import com.symetro.activity.model.page.WidgetAttributes;
import com.symetro.activity.model.userfeedback.AppFeedbackWidget;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Util {
    /**
     * Splits on literal dots and parses only the first two parts, so "2.7.1" gives {2, 7}. A
     * string with no dot throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    public static int[] getMajorAndMinorVersion(String version) {
        String[] split = version.split("\\.");
        return new int[]{Integer.parseInt(split[0]), Integer.parseInt(split[1])};
    }

    public static void hideKeyboardFrom(Context context, View view) {
        // The flag value 0 asks for no extra hide options, and a missing input method service
        // makes the call do nothing.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void vibrateShortDuration(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // API 26 and later take a VibrationEffect: 50 ms at amplitude 50 on the 1 to 255
            // scale. Older versions use the plain 50 ms overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, 50));
            } else {
                vibrator.vibrate(50);
            }
        }
    }

    /**
     * An empty or null saved version always returns true. Otherwise it is compared with the app's
     * version name, "2.7". Saved "2.5" returns true, while saved "2.7", "2.9", "3.1" or "3.7" returns
     * false: the minor numbers count only when the majors are equal.
     */
    public static boolean isCurrentAppVersionGreaterThanSavedAppVersionForFeedbackWidget(String savedVersion) {
        if (StrUtils.notEmpty(savedVersion)) {
            // Both strings must hold at least two dot-separated numbers, or the parse throws
            // before any comparison is made.
            int[] savedMajorAndMinor = getMajorAndMinorVersion(savedVersion);
            int[] currentMajorAndMinor = getMajorAndMinorVersion(BuildConfig.VERSION_NAME);
            if (currentMajorAndMinor[0] <= savedMajorAndMinor[0]) {
                return currentMajorAndMinor[0] == savedMajorAndMinor[0]
                        && currentMajorAndMinor[1] > savedMajorAndMinor[1];
            }
            return true;
        }
        return true;
    }

    /**
     * Only spaces are encoded, so "my file.mp3" in a path becomes "my%20file.mp3". java.net.URL
     * then checks the syntax and protocol. Null or empty input and any string it rejects give
     * null, not an exception.
     */
    public static Uri sanitizeUrl(String urlString) {
        URL url;
        if (StrUtils.empty(urlString)) {
            return null;
        }
        try {
            url = new URL(urlString.replace(" ", "%20"));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url = null;
        }
        if (url != null) {
            return Uri.parse(url.toString());
        }
        return null;
    }

    /**
     * Only the type and an empty AppFeedbackWidget are filled in, and the widget's title stays
     * unset.
     */
    public static Widget createAppFeedbackWidget() {
        Widget widget = new Widget();
        widget.gmcUiWidget = new GmcUiWidget();
        widget.gmcUiWidget.type = WidgetType.FEEDBACK.getWidgetType();
        widget.gmcUiWidget.appFeedbackWidget = new AppFeedbackWidget();
        return widget;
    }

    /**
     * Gives one tile per library entry, in list order, with the title set both on the widget and
     * on the carousel attributes. An empty list returns null, so callers must allow for no widget,
     * and a null list throws.
     */
    public static Widget createTilesCarouselWidgetForRecents(List<MyLibraryEntity> list, String title) {
        if (list.size() == 0) {
            return null;
        }
        Widget widget = new Widget();
        widget.title = title;
        widget.gmcUiWidget = new GmcUiWidget();
        widget.gmcUiWidget.type = WidgetType.TILES_CAROUSEL.getWidgetType();
        TilesCarouselWidget tilesCarouselWidget = new TilesCarouselWidget();
        widget.gmcUiWidget.tilesCarouselWidget = tilesCarouselWidget;
        tilesCarouselWidget.gmcUiTilesCarouselWidget = new GmcUiTilesCarouselWidget();
        tilesCarouselWidget.gmcUiTilesCarouselWidget.attributes = new TilesCarouselWidgetAttributes();
        tilesCarouselWidget.gmcUiTilesCarouselWidget.attributes.gmcUiTilesCarouselWidgetAttributes = new WidgetAttributes();
        tilesCarouselWidget.gmcUiTilesCarouselWidget.attributes.gmcUiTilesCarouselWidgetAttributes.title = title;
        ArrayList<TilesCarouselWidgetItem> items = new ArrayList<>();
        tilesCarouselWidget.gmcUiTilesCarouselWidget.items = items;
        for (MyLibraryEntity myLibraryEntity : list) {
            TilesCarouselWidgetItem item = new TilesCarouselWidgetItem();
            // The tile is added before its fields are set. The list holds the same reference, so
            // the later assignments still show in it.
            items.add(item);
            item.gmcUiTilesCarouselWidgetItem = new ApiWidgetItem();
            item.gmcUiTilesCarouselWidgetItem.image = new Image();
            item.gmcUiTilesCarouselWidgetItem.image.gmcUiImage = new GmcUiImage();
            item.gmcUiTilesCarouselWidgetItem.image.gmcUiImage.url = myLibraryEntity.imageurl;
            item.gmcUiTilesCarouselWidgetItem.title = myLibraryEntity.title;
            // Every tile's subtitle is the display title of the entry's type. Radio entries keep
            // their own subtitle separately in radioSubtitle.
            item.gmcUiTilesCarouselWidgetItem.subtitle = EntityType.getEnumByString(myLibraryEntity.type).getDisplayTitle();
            if (EntityType.getEnumByString(myLibraryEntity.type) == EntityType.Radio) {
                item.gmcUiTilesCarouselWidgetItem.isRadioChannel = true;
                item.gmcUiTilesCarouselWidgetItem.radioSubtitle = myLibraryEntity.subtitle;
                item.gmcUiTilesCarouselWidgetItem.radioChannelId = myLibraryEntity.id;
                // Ids 0 to 49, for example 12, also get the extra channel flag, while id 50 and
                // higher leave it false.
                if (myLibraryEntity.id < 50) {
                    item.gmcUiTilesCarouselWidgetItem.isSikhnetRadioChannel = true;
                }
            }
            item.gmcUiTilesCarouselWidgetItem.action = new Action();
            item.gmcUiTilesCarouselWidgetItem.action.gmcUiAction = new GmcUiAction();
            // Radio tiles get the play-radio-channel action and all other types get the open-page
            // action. Both kinds use the standard page type and the entry's resource.
            item.gmcUiTilesCarouselWidgetItem.action.gmcUiAction.type = (EntityType.getEnumByString(myLibraryEntity.type) != EntityType.Radio ? ActionType.ActionTypeOpenPage : ActionType.ActionTypePlayRadioChannel).toString();
            item.gmcUiTilesCarouselWidgetItem.action.gmcUiAction.expectedPageType = PageType.PageTypeStandardPage.toString();
            item.gmcUiTilesCarouselWidgetItem.action.gmcUiAction.resource = myLibraryEntity.resource;
        }
        return widget;
    }

    public static String getAfterLastSlash(String str) {
        // If there is no slash, lastIndexOf returns -1 and the whole string comes back. "a/b/c"
        // gives "c", and a trailing slash gives "".
        return str.substring(str.lastIndexOf('/') + 1);
    }

    public static ScaleAnimation createScaleAnimation() {
        // The animation grows from 70% to full size. The pivot sits at 70% of the view's width and
        // height.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
        // Over the 500 ms the bounce interpolator makes the scale rebound a few times near full
        // size before it settles.
        scaleAnimation.setDuration(500L);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        return scaleAnimation;
    }

    public static AlphaAnimation createAlphaAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300L);
        // One repeat in REVERSE mode makes a 300 ms fade-out followed by a 300 ms fade-in, a blink
        // of about 600 ms in total.
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        return alphaAnimation;
    }

    /**
     * Each call returns a new Glide transformation, and the radius comes from Constants.Ints in
     * pixels.
     */
    public static BitmapTransformation glideRoundedCornersSmallRadius() {
        return new RoundedCorners(Constants.Ints.ROUNDED_CORNER_SMALL_RADIUS);
    }

    public static BitmapTransformation glideRoundedCornersBigRadius() {
        return new RoundedCorners(Constants.Ints.ROUNDED_CORNER_BIG_RADIUS);
    }

    /**
     * Crops the image to a circle fitted inside its bounds, with no radius to set.
     */
    public static BitmapTransformation glideCircleCrop() {
        return new CircleCrop();
    }

    public static String getCombinedAppVersion() {
        // Joins the version name and code with a dot, so name "2.7" and code 15 give "2.7.15".
        // getMajorAndMinorVersion would read that back as {2, 7}.
        return BuildConfig.VERSION_NAME + "." + BuildConfig.VERSION_CODE;
    }
}
