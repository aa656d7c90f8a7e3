/*
 * Renders a captcha code as an RGB image of a fixed size: a light fill, then random dark noise
 * lines, then each character in its own horizontal slot in a random dark colour. Size and slot
 * count are fixed for each instance; only the code changes between calls.
 */
package cn.daltaren.open.admin.common.domain;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Random;

/**
 * 图片验证码：在给定大小的图片上画出验证码字符和干扰线
 */
public class ImageCaptcha {

    private final int width;

    private final int height;

    private final int len;

    /**
     * One generator per instance supplies line ends and colours; the code itself comes from the
     * caller.
     */
    private final Random random = new Random();

    public ImageCaptcha(int width, int height, int len) {
        this.width = width;
        this.height = height;
        this.len = len;
    }

    /**
     * Draws the code, one character a slot across the width, over a light background crossed by
     * a few noise lines.
     */
    public BufferedImage graphicsImage(String code) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(245, 245, 245));
        g.fillRect(0, 0, width, height);
        g.setStroke(new BasicStroke(1.5f));
        // Twice as many lines as slots: with len 4, eight lines.
        for (int i = 0; i < len * 2; i++) {
            g.setColor(randomColor());
            g.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height));
        }
        // Math.max keeps a len of 0 from dividing by zero. With width 120 and len 4 each slot is
        // 30 pixels wide.
        int slot = width / Math.max(len, 1);
        // The font size is 70 percent of the height: 28 points for a 40-pixel image.
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, (int) (height * 0.7)));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(randomColor());
            // Each character starts a fifth of the way into its slot, on a baseline at 75 percent
            // of the height; in a 120x40 image with len 4, the third character (i = 2) is drawn at
            // x = 66, y = 30.
            g.drawString(String.valueOf(code.charAt(i)), i * slot + slot / 5, (int) (height * 0.75));
        }
        // Frees the graphics context; the image stays usable.
        g.dispose();
        return image;
    }

    private Color randomColor() {
        // Components stay below 150 so the strokes stand out against the 245 grey background.
        return new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }
}
