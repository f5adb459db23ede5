package com.sybase.asa.logon;

import com.sybase.util.ImageUtils;

import java.awt.Image;

/**
 * LogonImages
 */
public final class LogonImages {
    public static final Image getDatabase32x32() {
        return (ImageUtils.loadImage(LogonImages.class, "database32x32.gif"));
    }

    public static final Image getDatabase16() {
        return (ImageUtils.loadImage(LogonImages.class, "database16.gif"));
    }

    public static final Image getIdentification() {
        return (ImageUtils.loadImage(LogonImages.class, "identification.gif"));
    }

    public static final Image getFindServer() {
        return (ImageUtils.loadImage(LogonImages.class, "findServer.gif"));
    }

    public static final Image getProfile() {
        return (ImageUtils.loadImage(LogonImages.class, "profile.gif"));
    }

    public static final Image getHost() {
        return (ImageUtils.loadImage(LogonImages.class, "host.gif"));
    }

    public static final Image getHost32x32() {
        return (ImageUtils.loadImage(LogonImages.class, "host32x32.gif"));
    }

    public static final Image getOdbc() {
        return (ImageUtils.loadImage(LogonImages.class, "odbc.gif"));
    }

    public static final Image getAse() {
        return (ImageUtils.loadImage(LogonImages.class, "ase.gif"));
    }

    public static final Image getAserunning() {
        return (ImageUtils.loadImage(LogonImages.class, "aserunning.gif"));
    }

    public static final Image getAsestopped() {
        return (ImageUtils.loadImage(LogonImages.class, "asestopped.gif"));
    }

    public static final Image getUltralite() {
        return (ImageUtils.loadImage(LogonImages.class, "ultralite.gif"));
    }

    public static final Image getUltralite32() {
        return (ImageUtils.loadImage(LogonImages.class, "ultralite32.png"));
    }

    public static final Image getAsa32() {
        return (ImageUtils.loadImage(LogonImages.class, "asa32.gif"));
    }

    public static final Image getConnect32() {
        return (ImageUtils.loadImage(LogonImages.class, "connect32.gif"));
    }

    public static final Image getDisconnect32() {
        return (ImageUtils.loadImage(LogonImages.class, "disconnect32.gif"));
    }

    // IQ specific methods
    public static final Image getIq32() {
        return (ImageUtils.loadImage(LogonImages.class, "iq32.png"));
    }

    public static final Image getIq16() {
        return (ImageUtils.loadImage(LogonImages.class, "iq16.png"));
    }
}
