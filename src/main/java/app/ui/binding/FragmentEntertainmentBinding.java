/*
 * Binds the fragment_entertainment layout, whose root is a NestedScrollView, to twelve required
 * AppCompatImageButton children held in public final fields. Either inflate overload creates the
 * tree from the layout and passes it to bind, and bind can also wrap a tree inflated by other
 * code. bind looks up the twelve buttons in field order. It returns a binding only if every button
 * is found; otherwise it throws, naming the first missing id. The binding keeps no state beyond
 * these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

/**
 * A view binding class for the layout <code>R.layout.fragment_entertainment</code>.
 */
public final class FragmentEntertainmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed as NestedScrollView because bind casts rootView to that
     * type.
     */
    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final AppCompatImageButton ibLiteGameCabinRescue;

    @NonNull
    public final AppCompatImageButton ibLiteGameCaptureNumber;

    @NonNull
    public final AppCompatImageButton ibLiteGameCrippledHand;

    @NonNull
    public final AppCompatImageButton ibLiteGameFishing;

    @NonNull
    public final AppCompatImageButton ibLiteGameFruits;

    @NonNull
    public final AppCompatImageButton ibLiteGameHuntingKing;

    @NonNull
    public final AppCompatImageButton ibLiteGameJubilant;

    @NonNull
    public final AppCompatImageButton ibLiteGameKnowledgeManor;

    @NonNull
    public final AppCompatImageButton ibLiteGameMushroomWorld;

    @NonNull
    public final AppCompatImageButton ibLiteGamePropStore;

    @NonNull
    public final AppCompatImageButton ibLiteGameRankingList;

    @NonNull
    public final AppCompatImageButton ibLiteGameSettings;

    /**
     * The parameter order here matches the argument order in bind. All twelve buttons share one
     * type, so swapping two arguments would still compile but would wire the wrong button to a
     * field.
     */
    public FragmentEntertainmentBinding(
        @NonNull NestedScrollView root,
        @NonNull AppCompatImageButton ibLiteGameCabinRescue,
        @NonNull AppCompatImageButton ibLiteGameCaptureNumber,
        @NonNull AppCompatImageButton ibLiteGameCrippledHand,
        @NonNull AppCompatImageButton ibLiteGameFishing,
        @NonNull AppCompatImageButton ibLiteGameFruits,
        @NonNull AppCompatImageButton ibLiteGameHuntingKing,
        @NonNull AppCompatImageButton ibLiteGameJubilant,
        @NonNull AppCompatImageButton ibLiteGameKnowledgeManor,
        @NonNull AppCompatImageButton ibLiteGameMushroomWorld,
        @NonNull AppCompatImageButton ibLiteGamePropStore,
        @NonNull AppCompatImageButton ibLiteGameRankingList,
        @NonNull AppCompatImageButton ibLiteGameSettings) {
        this.root = root;
        this.ibLiteGameCabinRescue = ibLiteGameCabinRescue;
        this.ibLiteGameCaptureNumber = ibLiteGameCaptureNumber;
        this.ibLiteGameCrippledHand = ibLiteGameCrippledHand;
        this.ibLiteGameFishing = ibLiteGameFishing;
        this.ibLiteGameFruits = ibLiteGameFruits;
        this.ibLiteGameHuntingKing = ibLiteGameHuntingKing;
        this.ibLiteGameJubilant = ibLiteGameJubilant;
        this.ibLiteGameKnowledgeManor = ibLiteGameKnowledgeManor;
        this.ibLiteGameMushroomWorld = ibLiteGameMushroomWorld;
        this.ibLiteGamePropStore = ibLiteGamePropStore;
        this.ibLiteGameRankingList = ibLiteGameRankingList;
        this.ibLiteGameSettings = ibLiteGameSettings;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and attachToParent false. The returned root therefore has no
     * parent, and its layout params are not derived from one.
     */
    @NonNull
    public static FragmentEntertainmentBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEntertainmentBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root that bind
        // expects rather than parent. Any attaching requested by the caller happens below through
        // addView.
        View root = inflater.inflate(R.layout.fragment_entertainment, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentEntertainmentBinding.bind(root);
    }

    /**
     * Each of the twelve lookups goes through ViewBindings.findChildViewById on rootView. A null
     * result at any step skips all remaining steps.
     */
    @NonNull
    public static FragmentEntertainmentBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its resource name.
        int id;
        // id is overwritten before each lookup, so on a break it holds exactly the id that
        // returned null. For example, if the first five buttons exist but
        // ib_lite_game_hunting_king does not, the six lookups after it (jubilant through settings)
        // are skipped. The exception message then names ib_lite_game_hunting_king.
        missingId: {
            id = R.id.ib_lite_game_cabin_rescue;
            AppCompatImageButton ibLiteGameCabinRescue = ViewBindings.findChildViewById(rootView, id);
            if (ibLiteGameCabinRescue == null) {
                break missingId;
            }

            id = R.id.ib_lite_game_capture_number;
            AppCompatImageButton ibLiteGameCaptureNumber = ViewBindings.findChildViewById(rootView, id);
            if (ibLiteGameCaptureNumber == null) {
                break missingId;
            }

            id = R.id.ib_lite_game_crippled_hand;
            AppCompatImageButton ibLiteGameCrippledHand = ViewBindings.findChildViewById(rootView, id);
            if (ibLiteGameCrippledHand == null) {
                break missingId;
            }

            id = R.id.ib_lite_game_fishing;
            AppCompatImageButton ibLiteGameFishing = ViewBindings.findChildViewById(rootView, id);
            if (ibLiteGameFishing == null) {
                break missingId;
            }

            id = R.id.ib_lite_game_fruits;
            AppCompatImageButton ibLiteGameFruits = ViewBindings.findChildViewById(rootView, id);
            if (ibLiteGameFruits == null) {
                break missingId;
            }

            id = R.id.ib_lite_game_hunting_king;
            AppCompatImageButton ibLiteGameHuntingKing = ViewBindings.findChildViewById(rootView, id);
            if (ibLiteGameHuntingKing == null) {
                break missingId;
            }

            id = R.id.ib_lite_game_jubilant;
            AppCompatImageButton ibLiteGameJubilant = ViewBindings.findChildViewById(rootView, id);
            if (ibLiteGameJubilant == null) {
                break missingId;
            }

            id = R.id.ib_lite_game_knowledge_manor;
            AppCompatImageButton ibLiteGameKnowledgeManor = ViewBindings.findChildViewById(rootView, id);
            if (ibLiteGameKnowledgeManor == null) {
                break missingId;
            }

            id = R.id.ib_lite_game_mushroom_world;
            AppCompatImageButton ibLiteGameMushroomWorld = ViewBindings.findChildViewById(rootView, id);
            if (ibLiteGameMushroomWorld == null) {
                break missingId;
            }

            id = R.id.ib_lite_game_prop_store;
            AppCompatImageButton ibLiteGamePropStore = ViewBindings.findChildViewById(rootView, id);
            if (ibLiteGamePropStore == null) {
                break missingId;
            }

            id = R.id.ib_lite_game_ranking_list;
            AppCompatImageButton ibLiteGameRankingList = ViewBindings.findChildViewById(rootView, id);
            if (ibLiteGameRankingList == null) {
                break missingId;
            }

            id = R.id.ib_lite_game_settings;
            AppCompatImageButton ibLiteGameSettings = ViewBindings.findChildViewById(rootView, id);
            if (ibLiteGameSettings == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The cast throws ClassCastException if
            // the layout root is not a NestedScrollView.
            return new FragmentEntertainmentBinding((NestedScrollView) rootView, ibLiteGameCabinRescue,
                ibLiteGameCaptureNumber, ibLiteGameCrippledHand, ibLiteGameFishing, ibLiteGameFruits,
                ibLiteGameHuntingKing, ibLiteGameJubilant, ibLiteGameKnowledgeManor, ibLiteGameMushroomWorld,
                ibLiteGamePropStore, ibLiteGameRankingList, ibLiteGameSettings);
        }
        // getResourceName yields the full package:id/entry name of the failed id, which is
        // appended to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
