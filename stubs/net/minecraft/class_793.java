/* Stand-in for Minecraft's JsonUnbakedModel. */
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public class class_793 implements class_1100 {
    private static final class_2960 BLOCK_ATLAS = new class_2960("textures/atlas/blocks.png");
    private final JsonObject json;
    private class_793 parent;

    private class_793(JsonObject json) { this.json = json; }

    public static class_793 method_3430(String json) { return new class_793(JsonParser.parseString(json).getAsJsonObject()); }

    public Collection<class_2960> method_4755() {
        return json.has("parent") ? List.of(new class_2960(json.get("parent").getAsString())) : List.of();
    }

    public void method_45785(Function<class_2960, class_1100> models) {
        for (class_2960 id : method_4755())
            if (models.apply(id) instanceof class_793 model) {
                model.method_45785(models);
                parent = model;
            }
    }

    /** Follows #references through this model's textures, then its parents'. */
    public class_4730 method_24077(String name) {
        String value = texture(name.replace("#", ""));
        while (value != null && value.startsWith("#")) value = texture(value.substring(1));
        return new class_4730(BLOCK_ATLAS, new class_2960(value == null ? "missingno" : value));
    }

    private String texture(String key) {
        JsonObject textures = json.getAsJsonObject("textures");
        if (textures != null && textures.has(key)) return textures.get(key).getAsString();
        return parent == null ? null : parent.texture(key);
    }

    /**
     * Ignores the model's display section and parents; Minecraft reads transforms from both.
     */
    public class_809 method_3443() { return new class_809(); }

    public class_1087 method_4753(class_7775 baker, Function<class_4730, class_1058> sprites, class_3665 settings, class_2960 id) {
        // Always throws, where Minecraft bakes the model's elements into quads.
        throw new UnsupportedOperationException("The stand-in renderer bakes no ordinary model: " + id);
    }
}
