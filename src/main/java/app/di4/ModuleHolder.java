/*
 * Keeps a reference to the parent component; the registry and preloader fields start as null.
 */
package app.di4;

import app.common.MiscUtils;

public final class ModuleHolder {
    public final AppComponentImpl parent;
    public Registry registry;
    public Preloader preloader;

    public ModuleHolder(AppComponentImpl parent, MiscUtils misc) {
        this.parent = parent;
    }
}
