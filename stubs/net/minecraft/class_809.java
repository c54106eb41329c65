/* Stand-in for Minecraft's ModelTransformation: the model's "display" object. */
package net.minecraft;

import com.google.gson.JsonElement;

public record class_809(JsonElement display) {}
