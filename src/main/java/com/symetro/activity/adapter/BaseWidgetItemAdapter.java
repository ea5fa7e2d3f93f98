package com.symetro.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.symetro.activity.R;
import com.symetro.activity.comm.PlayableWidgetItemsGetter;
import com.symetro.activity.core.ActionType;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.core.PageType;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.page.ApiWidgetItem;
import com.symetro.activity.model.page.GmcUiAction;
import com.symetro.activity.model.page.GmcUiTrack;
import com.symetro.activity.model.page.Image;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;

/**
 * Base of the adapters whose rows stand for something the user can open or play: it turns the
 * tapped API item or library entity into a WidgetItem with its real action and hands it to
 * ClickNavigation, opens the track action drawer for a row's "more" button, and loads row images.
 */
public abstract class BaseWidgetItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Activity activity;
    protected final LayoutInflater inflater;

    protected BaseWidgetItemAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Plays or opens the item. A track plays within the activity's playable list when the activity
     * keeps one; otherwise ClickNavigation plays it alone.
     */
    protected void navigate(ClickNavigation clickNavigation, WidgetItem widgetItem) {
        PlayableWidgetItemsGetter getter = activity instanceof PlayableWidgetItemsGetter
                ? (PlayableWidgetItemsGetter) activity : null;
        clickNavigation.navigate(activity, widgetItem, getter);
    }

    /**
     * Opens the action drawer (like, add to playlist, view artist/album...) for a track.
     */
    protected void showTrackActions(ClickNavigation clickNavigation, GmcUiTrack track, EntityType entityContext) {
        clickNavigation.navigate((FragmentActivity) activity, track, entityContext);
    }

    /**
     * A library entity as a row: tapping it acts by its type, artists show a round picture, and a
     * track shows its playback time and a "more" button for its action drawer.
     */
    protected void bindMyLibraryEntityRow(EntityRowViewHolder holder, MyLibraryEntity entity, ClickNavigation clickNavigation) {
        boolean isTrack = EntityType.Track.getTypeString().equals(entity.type);
        holder.title.setText(entity.title);
        holder.subtitle.setText(entity.subtitle);
        holder.subtitle.setVisibility(StrUtils.notEmpty(entity.subtitle) ? View.VISIBLE : View.GONE);
        holder.rightTitle.setText(isTrack ? entity.additionalInfo : null);
        loadImage(entity.imageurl, holder.image, EntityType.Artist.getTypeString().equals(entity.type)
                ? Util.glideCircleCrop() : Util.glideRoundedCornersSmallRadius());
        holder.itemView.setOnClickListener(v -> navigate(clickNavigation, createWidgetItem(entity)));

        holder.more.setVisibility(isTrack ? View.VISIBLE : View.GONE);
        holder.more.setOnClickListener(v -> showTrackActions(clickNavigation, entity.createTrackInfo(), EntityType.None));
    }

    /**
     * A row with no right title and no "more" button; the subtitle shows only when it has text.
     */
    protected void bindPlainRow(EntityRowViewHolder holder, String title, String subtitle, String imageUrl,
                                BitmapTransformation transformation) {
        holder.title.setText(title);
        holder.subtitle.setText(subtitle);
        holder.subtitle.setVisibility(StrUtils.notEmpty(subtitle) ? View.VISIBLE : View.GONE);
        holder.rightTitle.setText(null);
        holder.more.setVisibility(View.GONE);
        loadImage(imageUrl, holder.image, transformation);
    }

    protected void loadImage(String url, ImageView imageView, BitmapTransformation transformation) {
        Glide.with(imageView)
                .load(url)
                .placeholder(R.drawable.placeholder)
                .transform(new CenterCrop(), transformation)
                .into(imageView);
    }

    /**
     * A resource is a track when a track id can be read from it.
     */
    protected static boolean isTrackResource(String resource) {
        return StrUtils.notEmpty(StrUtils.getTrackIdFromResourcePath(resource));
    }

    protected static String imageUrl(Image image) {
        return image != null && image.gmcUiImage != null ? image.gmcUiImage.url : null;
    }

    /**
     * The item's action type and expected page type come from its action, so an OpenPage, OpenURL
     * or radio item keeps its kind; the radio fields are carried over as set on the item.
     */
    protected static WidgetItem createWidgetItem(ApiWidgetItem item) {
        GmcUiAction action = item.action.gmcUiAction;
        return WidgetItem.create(item.title, item.subtitle, null, item.rightTitle, imageUrl(item.image),
                actionTypeOf(action.type), action.resource, pageTypeOf(action.expectedPageType),
                item.isRadioChannel, item.isSikhnetRadioChannel, item.radioChannelId, item.radioSubtitle);
    }

    /**
     * Library entities act by their type, as the recents tiles do: a radio channel plays (its
     * entity id is the channel id; ids below 50 are the own network's channels), a track plays, and
     * anything else opens its page.
     */
    protected static WidgetItem createWidgetItem(MyLibraryEntity entity) {
        EntityType entityType = EntityType.getEnumByString(entity.type);
        if (entityType == EntityType.Radio) {
            return WidgetItem.create(entity.title, entity.subtitle, null, null, entity.imageurl,
                    ActionType.ActionTypePlayRadioChannel, entity.resource, PageType.PageTypeStandardPage,
                    true, entity.id < 50, entity.id, entity.subtitle);
        } else if (entityType == EntityType.Track) {
            return entity.createDomainWidgetItem();
        }
        return WidgetItem.create(entity.title, entity.subtitle, null, null, entity.imageurl,
                ActionType.ActionTypeOpenPage, entity.resource, PageType.PageTypeStandardPage,
                false, false, -1, null);
    }

    /**
     * The API's action type strings are the ActionType names; a missing or unknown one is taken as
     * a track to play, which ClickNavigation treats the same way.
     */
    protected static ActionType actionTypeOf(String type) {
        for (ActionType actionType : ActionType.values()) {
            if (actionType.name().equals(type)) return actionType;
        }
        return ActionType.ActionTypePlayTrack;
    }

    protected static PageType pageTypeOf(String type) {
        for (PageType pageType : PageType.values()) {
            if (pageType.name().equals(type)) return pageType;
        }
        return PageType.PageTypeStandardPage;
    }

    /**
     * The views of list_item_section_header: a title, and an action link shown only when it acts.
     */
    protected static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView action;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sectionTitle);
            action = itemView.findViewById(R.id.sectionAction);
        }

        void bind(String titleText, String actionText, View.OnClickListener onAction) {
            title.setText(titleText);
            action.setVisibility(onAction != null ? View.VISIBLE : View.GONE);
            action.setText(actionText);
            action.setOnClickListener(onAction);
        }
    }

    /**
     * The views of list_item_entity_row.
     */
    protected static class EntityRowViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subtitle;
        final TextView rightTitle;
        final TextView more;

        EntityRowViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.rowImage);
            title = itemView.findViewById(R.id.rowTitle);
            subtitle = itemView.findViewById(R.id.rowSubtitle);
            rightTitle = itemView.findViewById(R.id.rowRightTitle);
            more = itemView.findViewById(R.id.rowMore);
        }
    }
}
