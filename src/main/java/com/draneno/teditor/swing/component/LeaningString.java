/*
 * Paints its text in a rotated font, first into an off-screen ARGB image and then onto the screen.
 * A constructor rotates the font and sizes the image from the text's unrotated width. paint takes
 * a graphics context on that image, fills the background, draws one line layout from a baseline
 * near the image bottom, then copies the image to the component. setText and setAngle leave the
 * font angle and image size as the constructor set them.
 */
package com.draneno.teditor.swing.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

import javax.swing.JPanel;

public class LeaningString extends JPanel {
  private String text = null;
  private AttributedString as;
  private AttributedCharacterIterator aci;
  public Object AntiAlias = RenderingHints.VALUE_ANTIALIAS_ON;
  public Object Rendering = RenderingHints.VALUE_RENDER_QUALITY;
  double angle;
  private int size, sizeY, sizeX;
  private BufferedImage bimg;

  public LeaningString() {
    text = "bulkchangea";
    as = new AttributedString(text);
    int index = 0;
    AffineTransform fontAT = new AffineTransform();
    // At -70 degrees a text 60 pixels wide gives sizeY = (int)(60 * 0.940) = 56 and sizeX =
    // (int)(60 * 0.342) = 20, so the image is 35 by 56.
    angle = Math.toRadians(-70);
    fontAT.rotate(angle);
    Font fx = new Font("arial", Font.PLAIN, 12).deriveFont(fontAT);
    as.addAttribute(TextAttribute.FONT, fx, index, text.length());
    this.setBackground(Color.white);
    Font font = new Font("dialog", Font.PLAIN, 12);
    // The width is measured with a 12-point dialog font, not with the font used for drawing.
    size = this.getFontMetrics(font).stringWidth(text);
    sizeY = (int) (size * -Math.sin(angle));
    sizeX = (int) (size * Math.cos(angle));
    bimg = new BufferedImage(sizeX + 15, sizeY, BufferedImage.TYPE_INT_ARGB);
    aci = as.getIterator();
  }

  public LeaningString(String label) {
    text = label;
    as = new AttributedString(text);
    int index = 0;
    AffineTransform fontAT = new AffineTransform();
    // At -90 degrees the cosine is nearly zero, so sizeX falls to its minimum of 15. A text 80
    // pixels wide gets sizeY = 80 + 20 = 100, giving an image of 15 by 100.
    angle = Math.toRadians(-90);
    fontAT.rotate(angle);
    Font fx = new Font("helvetica", Font.PLAIN, 12).deriveFont(fontAT);
    as.addAttribute(TextAttribute.FONT, fx, index, text.length());
    Font font = new Font("helvetica", Font.PLAIN, 12);
    size = this.getFontMetrics(font).stringWidth(text);
    sizeY = (int) (size * -Math.sin(angle)) + 20;
    sizeX = (int) Math.max((int) (size * Math.cos(angle)), 15.0);
    bimg = new BufferedImage(sizeX, sizeY, BufferedImage.TYPE_INT_ARGB);
    // Only this constructor sets the component's size to the image size.
    this.setSize(sizeX, sizeY);
    aci = as.getIterator();
  }

  /**
   * Draws into the image when one is given and otherwise into g, then applies the antialiasing and
   * rendering hints and fills the area with the current color.
   */
  public Graphics2D createGraphics2D(int width, int height, BufferedImage bi, Graphics g) {
    Graphics2D g2 = null;
    if (bi != null)
      g2 = bi.createGraphics();
    else
      g2 = (Graphics2D) g;

    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, AntiAlias);
    g2.setRenderingHint(RenderingHints.KEY_RENDERING, Rendering);
    g2.fillRect(0, 0, width, height);

    return g2;
  }

  public void drawDemo(int w, int h, Graphics2D g2) {
    // The baseline sits 5 pixels above the image bottom and 10 pixels from the left, and the
    // rotated glyphs rise from it.
    float x = 10, y = sizeY - 5;
    FontRenderContext frc = g2.getFontRenderContext();
    LineBreakMeasurer lbm = new LineBreakMeasurer(aci, frc);
    g2.setPaint(this.getBackground());
    g2.fillRect(0, 0, w, h);
    g2.setColor(Color.black);
    lbm.setPosition(0);
    // At most one layout is drawn, fitting a wrap width of w minus 10, and nothing is drawn when
    // that width is 1 pixel or less.
    if ((w - x) > 1) {
      TextLayout tl = lbm.nextLayout(w - x);
      tl.draw(g2, x, y);
    }
  }

  public void drawString(int w, int h, Graphics2D g2) {
    float x = 10, y = sizeY - 5;
    FontRenderContext frc = g2.getFontRenderContext();
    LineBreakMeasurer lbm = new LineBreakMeasurer(aci, frc);
    g2.setPaint(this.getBackground());
    g2.fillRect(0, 0, w, h);
    // The disabled look comes from this color choice, which reads the enabled field below.
    if (isEnabled())
       g2.setColor(SystemColor.textText);
    else
       g2.setColor(SystemColor.textInactiveText);
    lbm.setPosition(0);
    if ((w - x) > 1) {
      TextLayout tl = lbm.nextLayout(w - x);
      tl.draw(g2, x, y);
    }
  }

  public double getAngle() {
    return angle;
  }

  public int getSizeX() {
    return sizeX;
  }

  public int getSizeY() {
    return sizeY;
  }

  public String getText() {
    return text;
  }

  public void paint(Graphics g) {
    // The component's current size, not the image size, bounds the fill and layout; the result is
    // copied to position 0,0.
    Dimension d = new Dimension(this.getSize());
    Graphics2D g2 = createGraphics2D(d.width, d.height, bimg, g);
    drawString(d.width, d.height, g2);
    // Both constructors create the image, so the context released here is the image's own.
    g2.dispose();

    if (bimg != null) {
      g.drawImage(bimg, 0, 0, null);
      java.awt.Toolkit.getDefaultToolkit().sync();
    }
  }

  /**
   * Only the stored value changes; the font and image sizes keep the angle set by the constructor.
   */
  public void setAngle(double newAngle) {
    angle = newAngle;
  }

  /**
   * The new text is drawn with the rotated font of the constructor, in the image sized for the
   * constructor's text.
   */
  public void setText(String newText) {
    // The rotated font is read from the first character of the current text and applied to the
    // whole new text.
    Font fx = (Font) as.getIterator().getAttribute(TextAttribute.FONT);
    text = newText;
    as = new AttributedString(text);
    as.addAttribute(TextAttribute.FONT, fx, 0, text.length());
    aci = as.getIterator();
  }
  
  /**
   * This field mirrors the flag passed to super.setEnabled, and drawString reads it through
   * isEnabled.
   */
  private boolean enabled = true;
  @Override
  public boolean isEnabled() {
     return enabled;
  }
  
  @Override
  public void setEnabled(boolean b)
  {
     super.setEnabled(b);
     enabled = b;
  }
}
