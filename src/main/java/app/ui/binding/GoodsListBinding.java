/*
 * Binds the fragment_goods_list layout. inflate creates the tree and passes it to bind, which
 * requires a single GridView child and returns a holder of the root and that grid. When the grid
 * is absent, bind throws a NullPointerException with the grid's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class GoodsListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final GridView gvGoods;

    public GoodsListBinding(@NonNull ConstraintLayout rootView, @NonNull GridView gvGoods) {
        this.root = rootView;
        this.gvGoods = gvGoods;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The layout is inflated unattached so that its own root is returned. A true
        // attachToParent then adds it through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_goods_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodsListBinding bind(@NonNull View rootView) {
        // The search covers the views under rootView. A grid declared with a different id, or a
        // different layout passed in, ends in the exception below.
        GridView gvGoods = ViewBindings.findChildViewById(rootView, R.id.gv_goods);
        if (gvGoods == null) {
            String missingId = rootView.getResources().getResourceName(R.id.gv_goods);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast fails with ClassCastException unless the layout's root element is a
        // ConstraintLayout.
        return new GoodsListBinding((ConstraintLayout) rootView, gvGoods);
    }
}
