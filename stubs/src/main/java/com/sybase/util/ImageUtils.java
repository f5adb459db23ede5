/* Stand-in for the maker's com.sybase.util.ImageUtils: loads an image resource; a blank image when it is missing or unreadable. */
package com.sybase.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

public class ImageUtils
{
    /** The resource resName beside anchor; never null (blank, 32 px when the name holds "32", else 16 px). */
    public static Image loadImage(Class<?> anchor, String resName)
    {
        URL url = anchor.getResource(resName);
        Image img = null;
        try {
            if (url != null) img = ImageIO.read(url);
        } catch (IOException e) {
            // fall through to the blank image
        }
        int size = resName.contains("32") ? 32 : 16;
        return img != null ? img : new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
    }
}
