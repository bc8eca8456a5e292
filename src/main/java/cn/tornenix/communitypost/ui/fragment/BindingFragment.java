/*
 * Caches one inflated layout in rootView so the same view is returned each time the fragment
 * rebuilds its view; onCreateView detaches that view from any earlier parent and binds annotated
 * fields to it, and onDestroyView releases that binding.
 */
package cn.tornenix.communitypost.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

public class BindingFragment extends RecyclerFragment {

   Unbinder unbinder;
    private View rootView;



    public static BindingFragment newInstance() {

        return new BindingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens only on the first call; later calls reuse the cached view and its
        // state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ca, null);
        }

        // The cached view may still be attached to a previous container
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding again on every call pairs with the unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
