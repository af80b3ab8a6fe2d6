/*
 * Holds two MaterialButtons and a Lottie animation view. The constructor also receives a
 * ConstraintLayout root and a TextView label, but keeps only the two buttons and the animation. As
 * a result, the binding exposes no root field.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import viewbinding.LayoutBinding;

public final class LottieButtonsBinding implements LayoutBinding {

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    public final LottieAnimationView animation;
    public LottieButtonsBinding(ConstraintLayout root, MaterialButton firstButton, MaterialButton secondButton,
                                LottieAnimationView animation, TextView label) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.animation = animation;
    }
}
