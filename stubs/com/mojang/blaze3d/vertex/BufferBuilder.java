// Stand-in for Minecraft's BufferBuilder (not the game): records the position of each finished
// vertex, taken through the pose matrix. Nothing is drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public final List<Vector3f> vertices = new ArrayList<>();
    private Vector3f position;

    @Override
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        position = pose.transformPosition(x, y, z, new Vector3f());
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }

    @Override
    public VertexConsumer m_7421_(float u, float v) { return this; }

    @Override
    public VertexConsumer m_86008_(int overlay) { return this; }

    @Override
    public VertexConsumer m_85969_(int light) { return this; }

    @Override
    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }

    @Override
    public void m_5752_() {
        vertices.add(position);
    }
}
