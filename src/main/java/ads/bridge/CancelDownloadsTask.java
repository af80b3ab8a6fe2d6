/*
 * Remote task that asks the bound service to cancel downloads for a list of module names. Each
 * name is wrapped in its own Bundle under "module_name", and the list goes to cancelDownloads with
 * the default options and a ServiceCallback that reports to the given completion.
 */
package ads.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import common.RemoteTask;
import shared.TaskCompletion;

public final class CancelDownloadsTask extends RemoteTask {

    public final ModuleManager manager;
    public final List moduleNames;
    public final TaskCompletion callback;

    public CancelDownloadsTask(ModuleManager manager, TaskCompletion parent, List moduleNames, TaskCompletion callback) {
        super(parent);
        this.manager = manager;
        this.moduleNames = moduleNames;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // Sized to the name count, so the list holds one Bundle per name in iteration order.
        ArrayList extras = new ArrayList(moduleNames.size());
        Iterator names = moduleNames.iterator();
        while (names.hasNext()) {
            String name = (String) names.next();
            Bundle extra = new Bundle();
            extra.putString("module_name", name);
            extras.add(extra);
        }
        try {
            manager.connection.service.cancelDownloads(manager.packageName, extras, ModuleManager.defaultOptions(),
                    new ServiceCallback(manager, callback, (byte[]) null));
        } catch (RemoteException e) {
            ModuleManager.logger.error(e, "cancelDownloads(%s)", moduleNames);
        }
    }
}
