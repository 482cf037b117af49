/*
 * Extends Glide's RequestManager so that builders and default options come out as this package's
 * subclasses. j is the builder factory: it creates a GlideRequestBuilder from the inherited a and
 * b fields and this manager. The typed methods cast the parent's results to that class. s ensures
 * the parent only receives GlideRequestOptions.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import b5.g_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import q4.h_2;

public final class GlideRequestManager extends RequestManager {

    public GlideRequestManager(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode requestManagerTreeNode,
            @NonNull Context context
    ) {
        super(
                glide,
                lifecycle,
                requestManagerTreeNode,
                context
        );
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Bitmap> k() {
        return (GlideRequestBuilder<Bitmap>) super.k();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> o(String imagePath) {
        return (GlideRequestBuilder<Drawable>) super.o(imagePath);
    }

    /**
     * Adds the listener to the inherited collection i and returns this manager, without calling
     * the parent's i.
     */
    @NonNull
    @Override
    public RequestManager i(ma.l_2 requestListener) {
        i.add(requestListener);
        return this;
    }

    @NonNull
    @Override
    public <ResourceType> RequestBuilder<ResourceType> j(@NonNull Class<ResourceType> resourceType) {
        return new GlideRequestBuilder<ResourceType>(
                a,
                this,
                resourceType,
                b);
    }

    @NonNull
    @Override
    public RequestBuilder<Drawable> l() {
        return (GlideRequestBuilder<Drawable>) super.l();
    }

    @NonNull
    @Override
    public RequestBuilder<Drawable> n(Integer resId) {
        return (GlideRequestBuilder<Drawable>) super.n(resId);
    }

    /**
     * Options not already of this package's type are applied onto a fresh GlideRequestOptions
     * through a(), so the parent always receives that subclass; an instance that already is one is
     * passed through unchanged.
     */
    @Override
    public void s(@NonNull g_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.s(options);
        } else {
            super.s(new GlideRequestOptions().a(options));
        }
    }

    @NonNull
    @Override
    public RequestBuilder<Drawable> p(h_2 object) {
        return (GlideRequestBuilder<Drawable>) super.p(object);
    }
}
