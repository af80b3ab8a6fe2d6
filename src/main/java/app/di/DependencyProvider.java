/*
 * Holds one of three setups chosen by kind: a graph for ordering nodes by dependency, a formatted
 * session message, or four providers combined into a Client. For the graph, addNode registers
 * nodes and visit walks each node's children depth first, appending a node only after all its
 * children, so dependencies come first. The same generic fields serve every kind, so which methods
 * work depends on the constructor used.
 */
package app.di;

import android.content.Context;

import app.catalog.CatalogMusicDelegate;
import app.client.Client;
import app.client.Storage;
import app.collection.EventBatch;
import app.tracking.Tracker;
import app.util3.RemoteService;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONObject;

public class DependencyProvider implements yn.a_2 {
    public Object arg1;

    public final int kind;
    public Object visited;
    public Object graph;
    public Object order;

    public DependencyProvider(int kind) {
        this.kind = kind;
        // Kind 1 leaves all four fields null; they must be set before toString formats them.
        if (kind == 1)
            return;
        this.arg1 = new app.pool.ObjectPool(10);
        this.graph = new EventBatch();
        this.order = new ArrayList();
        this.visited = new HashSet();
    }

    public DependencyProvider(yn.a_2 provider, yn.a_2 provider2, yn.a_2 provider3, yn.a_2 provider4) {
        this.kind = 2;
        this.arg1 = provider;
        this.graph = provider2;
        this.order = provider3;
        this.visited = provider4;
    }

    public void addNode(Object node) {
        boolean exists = ((EventBatch)graph).indexOfKey(node) >= 0;
        if (!exists) ((EventBatch)graph).put(node, null);
    }

    /**
     * visited holds only the nodes on the current path, so meeting one again means a cycle.
     * Example: with A listing B and B listing C, visit(A) yields [C, B, A]. If C also listed A,
     * the third call would find A in visited and throw.
     */
    public void visit(Object node, ArrayList ordered, HashSet visited) {
        if (ordered.contains(node)) return;
        if (visited.contains(node)) throw new RuntimeException("This graph contains cyclic dependencies");
        visited.add(node);
        ArrayList children = (ArrayList)((EventBatch)graph).getOrDefault(node, null);
        if (children != null) {
            for (int i = 0, size = children.size(); i < size; i++) {
                visit(children.get(i), ordered, visited);
            }
        }
        visited.remove(node);
        ordered.add(node);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return RemoteService.format("Session Success msg:%s time:%s adid:%s json:%s", (String)this.graph, (String)this.order, (String)this.arg1, (JSONObject)this.visited);
            default: {
                return super.toString();
            }
        }
    }

    public Object get() {
        Context context = (Context)((yn.a_2)this.arg1).get();
        CatalogMusicDelegate catalogMainSettingsRepositoryDeps = (CatalogMusicDelegate)((yn.a_2)this.graph).get();
        Storage storageProvider = (Storage)((yn.a_2)this.order).get();
        Tracker delegatesSharedBackingUtilSingleton = (Tracker)((yn.a_2)this.visited).get();

        return new Client(
                context,
                catalogMainSettingsRepositoryDeps,
                storageProvider);
    }
}
