/*
 * Entity model for WildRavagerEntity that owns a class_571 built from the given root part. It
 * forwards both pose setup and drawing to that object, so it adds no geometry or animation of its
 * own.
 */
package net.zaldabex.ravagersofthewild.client;

import net.zaldabex.ravagersofthewild.entity.WildRavagerEntity;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_571;
import net.minecraft.class_583;
import net.minecraft.class_630;

public class WildRavagerModel extends class_583<WildRavagerEntity> {
    private final class_571 model;
    
    public WildRavagerModel(class_630 root) {
        this.model = new class_571(root);
    }
    
    /**
     * Passes the pose arguments unchanged to the wrapped model's method_17091.
     */
    @Override
    public void method_2819(WildRavagerEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Delegate to the built-in Ravager model
        model.method_17091(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        // Delegate to the built-in Ravager model
        model.method_2828(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
