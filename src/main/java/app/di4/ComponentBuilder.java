/*
 * Builder for a child component of AppComponentImpl. The chaining setters record scope, settings
 * and owner, and build() creates a RootComponent from the parent, those values, the required
 * module and dependencies, and fresh default modules.
 */
package app.di4;

import app.common.GifEncoder;
import app.common.MiscUtils;
import app.util.AppUtils;
import util2.ListenerModule;

public final class ComponentBuilder implements SubcomponentBuilder {
    /**
     * module and dependencies have no setter here. buildComponent checks both with
     * Preconditions.checkBuilderRequirement, so they must be assigned directly before build().
     */
    public EventModule module;
    public ComponentDependencies dependencies;
    public RequestScope scope;
    public ComponentSettings settings;
    public OwnerInfo owner;
    public final AppComponentImpl parent;

    public ComponentBuilder(AppComponentImpl parent, MiscUtils miscUtils) {
        this.parent = parent;
    }

    @Override
    public final SubcomponentBuilder setSettings(ComponentSettings settings) {
        this.settings = settings;
        return this;
    }

    @Override
    public final Object build() {
        return buildComponent();
    }

    @Override
    public final SubcomponentBuilder setScope(RequestScope scope) {
        this.scope = scope;
        return this;
    }

    @Override
    public final SubcomponentBuilder setOwner(OwnerInfo owner) {
        this.owner = owner;
        return this;
    }

    public final Event buildComponent() {
        Preconditions.checkBuilderRequirement(this.module, EventModule.class);
        Preconditions.checkBuilderRequirement(this.dependencies, ComponentDependencies.class);
        // scope, settings and owner pass through unchecked and may be null. The other modules are
        // created anew on each build.
        return new RootComponent(this.parent, new ListenerModule(), new AppUtils(), new DefaultModule(), new SetModule(), this.module, this.dependencies, new GifEncoder(), this.scope, this.settings, this.owner, null);
    }
}
