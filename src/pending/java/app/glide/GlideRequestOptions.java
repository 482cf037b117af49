/*
 * Extends g_2 so that each chained call returns GlideRequestOptions rather than the parent type.
 * Most overrides call the parent and cast the result. GlideRequestManager.s depends on a() to turn
 * options of any other type into this class before handing them to its parent.
 */
package app.glide;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import b5.g_2;

import m4.l_2;

import t4.f_2;
import t4.k_2;

public final class GlideRequestOptions extends g_2 {

    /**
     * Every cast here throws ClassCastException if the parent returns an object of another class.
     */
    @NonNull
    @Override
    public b5.a_2 A() {
        return (GlideRequestOptions) super.A();
    }

    @NonNull
    @Override
    public b5.a_2 B(Resources.Theme theme) {
        return (GlideRequestOptions) super.B(theme);
    }

    /**
     * Goes to D with true rather than to the parent's E.
     */
    @NonNull
    @Override
    public b5.a_2 E(@NonNull f_2 transform) {
        return (GlideRequestOptions) D(transform, true);
    }

    @NonNull
    @Override
    public b5.a_2 G() {
        return (GlideRequestOptions) super.G();
    }

    /**
     * Applies o through the parent's a and returns the result as GlideRequestOptions;
     * GlideRequestManager.s calls this on a fresh instance to convert options of other types.
     */
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull b5.a_2<?> o) {
        return (GlideRequestOptions) super.a(o);
    }

    @NonNull
    @Override
    public b5.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    /**
     * c_5 and clone both return the parent's c_5 result cast to this type, so they behave the
     * same.
     */
    @Override
    public b5.a_2 c_5() {
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public Object clone() {
        return (GlideRequestOptions) super.c_5();
    }

    @NonNull
    @Override
    public b5.a_2 d(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.d(resourceClass);
    }

    @NonNull
    @Override
    public b5.a_2 e(@NonNull l_2 transformation) {
        return (GlideRequestOptions) super.e(transformation);
    }

    @NonNull
    @Override
    public b5.a_2 f(@NonNull k_2 strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @NonNull
    @Override
    public b5.a_2 i(@NonNull k4.b_2 format) {
        // Unsupported on these options; always throws a NullPointerException.
        throw null;
    }

    /**
     * Sets the inherited flag t to true and returns this instance without calling the parent's l.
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
        return (GlideRequestOptions) super.m();
    }

    @NonNull
    @Override
    public b5.a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @NonNull
    @Override
    public b5.a_2 o() {
        return (GlideRequestOptions) super.o();
    }

    @NonNull
    @Override
    public b5.a_2 q(int width, int height) {
        return (GlideRequestOptions) super.q(width, height);
    }

    @NonNull
    @Override
    public b5.a_2 r(int resourceId) {
        return (GlideRequestOptions) super.r(resourceId);
    }

    @NonNull
    @Override
    public b5.a_2 s() {
        return (GlideRequestOptions) super.s();
    }

    @NonNull
    @Override
    public b5.a_2 w(@NonNull k4.f_2 option, @NonNull Object value) {
        return (GlideRequestOptions) super.w(option, value);
    }

    @NonNull
    @Override
    public b5.a_2 z(@NonNull k4.e key) {
        return (GlideRequestOptions) super.z(key);
    }
}
