/* Stand-in for the maker's com.sybase.asa.common.ASAComponentsImageLoader: the product art is missing, so its icons are blank. */
package com.sybase.asa.common;

import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;

public class ASAComponentsImageLoader
{
    /** A blank icon named name, 16 px for size 1001 (small) and 32 px for 1002 (large). */
    public static ImageIcon getImageIcon(String name, int size)
    {
        int px = size == 1002 ? 32 : 16;
        return new ImageIcon(new BufferedImage(px, px, BufferedImage.TYPE_INT_ARGB), name);
    }
}
