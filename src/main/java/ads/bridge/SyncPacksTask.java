/*
 * Remote task that sends the pack map, converted by ModuleManager.toBundleList, to the bound
 * service's syncPacks for this package, with a ProjectSettings result handler built from the
 * manager and callback.
 */
package ads.bridge;

import android.os.RemoteException;

import java.util.Map;

import common.RemoteTask;
import shared.TaskCompletion;

public final class SyncPacksTask extends RemoteTask {

    public final ModuleManager manager;
    public final Map packs;
    public final TaskCompletion callback;

    public SyncPacksTask(ModuleManager manager, TaskCompletion parent, Map packs, TaskCompletion callback) {
        super(parent);
        this.manager = manager;
        this.packs = packs;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            manager.connection.service.syncPacks(manager.packageName, ModuleManager.toBundleList(packs),
                    new ProjectSettings(manager, callback));
        } catch (RemoteException e) {
            ModuleManager.logger.error(e, "syncPacks");
            // The error is logged and also passed to callback wrapped in a RuntimeException, so
            // the waiting side completes with a failure.
            callback.setException(new RuntimeException(e));
        }
    }
}
