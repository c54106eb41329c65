/* Stand-in for Fabric API's PreparableModelLoadingPlugin. */
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;

import net.minecraft.class_3300;

public interface PreparableModelLoadingPlugin<T> {
    List<BiFunction<class_3300, Executor, CompletableFuture<ModelLoadingPlugin>>> PLUGINS = new ArrayList<>();

    void onInitializeModelLoader(T data, ModelLoadingPlugin.Context pluginContext);

    static <T> void register(DataLoader<T> loader, PreparableModelLoadingPlugin<T> plugin) {
        PLUGINS.add((resources, executor) -> loader.load(resources, executor)
                .thenApply(data -> context -> plugin.onInitializeModelLoader(data, context)));
    }

    interface DataLoader<T> {
        CompletableFuture<T> load(class_3300 resourceManager, Executor executor);
    }
}
