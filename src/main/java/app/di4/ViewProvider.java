/*
 * Single-method interface that supplies a View.
 */
package app.di4;

import android.view.View;

public interface ViewProvider {
    View getView();
}
