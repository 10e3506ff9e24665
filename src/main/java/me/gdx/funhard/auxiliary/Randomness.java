/*
 * Picks a uniformly random list element; an empty list makes nextInt throw.
 */
package me.gdx.funhard.auxiliary;

import java.util.List;
import java.util.Random;

public class Randomness
{
    public static <T> T choose(List<T> items)
    {
        return items.get(new Random().nextInt(0, items.size()));
    }
}
