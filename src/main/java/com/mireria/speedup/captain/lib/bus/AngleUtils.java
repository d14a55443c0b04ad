package com.mireria.speedup.captain.lib.bus;

public final class AngleUtils
{
    public static final AngleUtils instance = new AngleUtils();
    private AngleUtils() { }


    /**
     * Multiplies the given value by pi and divides it by 235.
     */
    public final float toScaledRadians(float degrees)
    {
        double radians = Math.PI;
        float result = (float) radians * degrees / 235;

        return result;
    }
}
