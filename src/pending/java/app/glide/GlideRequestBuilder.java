/*
 * Extends Glide's RequestBuilder so that chained calls keep returning this subclass. Most
 * overrides call the parent method and cast its result back to GlideRequestBuilder. A few go
 * through a different parent method or set state directly. GlideRequestManager.j creates these
 * builders, so builders made there carry these overrides.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import t4.f_2;

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Passes all four arguments to the parent unchanged; no extra state is kept here.
     */
    public GlideRequestBuilder(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context
    ) {
        super(
                glide,
                requestManager,
                transcodeClass,
                context
        );
    }

    /**
     * Each cast in this class succeeds only if the parent returns an instance of this class;
     * otherwise the call fails at runtime with ClassCastException.
     */
    @NonNull
    @Override
    public b5.a_2 A() {
        return (GlideRequestBuilder<TranscodeType>) super.A();
    }

    @NonNull
    @Override
    public b5.a_2 B(Resources.Theme theme) {
        return (GlideRequestBuilder<TranscodeType>) super.B(theme);
    }

    /**
     * Calls D with true directly instead of the parent's E, so the transform goes through D with
     * that flag set.
     */
    @NonNull
    @Override
    public b5.a_2 E(@NonNull f_2 transform) {
        return (GlideRequestBuilder<TranscodeType>) D(transform, true);
    }

    @NonNull
    @Override
    public b5.a_2 G() {
        return (GlideRequestBuilder<TranscodeType>) super.G();
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> H(b5.f_2<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.H(listener);
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> J_2(@NonNull b5.a_2 requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.J_2(requestOptions);
    }

    @Override
    public RequestBuilder<TranscodeType> L_2() {
        return (GlideRequestBuilder<TranscodeType>) super.L_2();
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> P(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.P(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> O(gd.b_2 eventListener) {
        return (GlideRequestBuilder<TranscodeType>) super.O(eventListener);
    }

    /**
     * Q and R both route through S, so an Object model and a String path are handled by the same
     * method.
     */
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> Q(Object object) {
        return (GlideRequestBuilder<TranscodeType>) S(object);
    }

    @NonNull
    @Override
    public RequestBuilder<TranscodeType> R(String imagePath) {
        return (GlideRequestBuilder<TranscodeType>) S(imagePath);
    }

    /**
     * Applying another options object is delegated to the parent's J_2, not to a, so this behaves
     * the same as calling J_2 on this builder.
     */
    @NonNull
    @Override
    public b5.a_2 a(@NonNull b5.a_2<?> o) {
        return (GlideRequestBuilder<TranscodeType>) super.J_2(o);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> e(@NonNull m4.l_2 transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.e(transformation);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> q(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.q(width, height);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> r(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.r(resourceId);
    }

    /**
     * c_5 and clone share one path through the parent's L_2, so both return whatever L_2 produces,
     * cast to this type.
     */
    @Override
    public b5.a_2 c_5() {
        return (GlideRequestBuilder<TranscodeType>) super.L_2();
    }

    @Override
    public Object clone() {
        return (GlideRequestBuilder<TranscodeType>) super.L_2();
    }

    @NonNull
    @Override
    public b5.a_2 d(@NonNull Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.d(resourceClass);
    }

    @NonNull
    @Override
    public b5.a_2 f(@NonNull t4.k_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @NonNull
    @Override
    public b5.a_2 h() {
        return (GlideRequestBuilder<TranscodeType>) super.h();
    }

    @NonNull
    @Override
    public b5.a_2 i(@NonNull k4.b_2 format) {
        // The requested format is ignored; PREFER_ARGB_8888 is always used.
        return (GlideRequestBuilder<TranscodeType>) super.i(k4.b_2.PREFER_ARGB_8888);
    }

    /**
     * Sets the inherited flag t to true and returns this instance itself; the parent's l is never
     * called here.
     */
    @NonNull
    @Override
    public b5.a_2 l() {
        t = true;
        return this;
    }

    @NonNull
    @Override
    public b5.a_2 m() {
        return (GlideRequestBuilder<TranscodeType>) super.m();
    }

    @NonNull
    @Override
    public b5.a_2 n() {
        return (GlideRequestBuilder<TranscodeType>) super.n();
    }

    @NonNull
    @Override
    public b5.a_2 o() {
        return (GlideRequestBuilder<TranscodeType>) super.o();
    }

    @NonNull
    @Override
    public b5.a_2 s() {
        return (GlideRequestBuilder<TranscodeType>) super.s();
    }

    @NonNull
    @Override
    public b5.a_2 w(@NonNull k4.f_2 option, @NonNull Object value) {
        return (GlideRequestBuilder<TranscodeType>) super.w(option, value);
    }

    @NonNull
    @Override
    public b5.a_2 z(@NonNull k4.e key) {
        return (GlideRequestBuilder<TranscodeType>) super.z(key);
    }
}
