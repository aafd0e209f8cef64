/*
 * JUnit tests drive a Swing window for decoding a letter-substitution text: they fill its text
 * fields, click its buttons with doClick, and compare the fields' text with expected strings. Five
 * tests build their own window with the argument "t"; the last starts the program through main and
 * finds the visible window among open frames.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class decodageTest {
  /**
   * Content of lettres when no substitution is active, as checked after undoing everything and
   * after reset.
   */
  String alphabet = "abcdefghijklmnopqrstuvwxyz";

  /**
   * The cipher letter and its replacement are set before the click so the button acts on them.
   */
  void remplace(decodage fen, String a, String b) {
    fen.tl.setText(a);
    fen.tln.setText(b);
    fen.remplace.doClick();
  }

  @Test
  public void remplaceMetLaLettreDansLeTexteEtLesRangees() {
    decodage fen = new decodage("t");
    fen.ttexte.setText("wkh fdw");
    remplace(fen, "w", "t");
    assertEquals("Tkh fdT", fen.ttexte.getText());
    // w is the 23rd letter, so index 22 of the row now shows T.
    assertEquals("abcdefghijklmnopqrstuvTxyz", fen.lettres.getText());
    assertEquals("T", fen.Mlettres.getText());
  }

  @Test
  public void annuleDefaitLaDerniereSupposition() {
    decodage fen = new decodage("t");
    fen.ttexte.setText("wkh fdw");
    remplace(fen, "w", "t");
    remplace(fen, "k", "h");
    fen.annule.doClick();
    assertEquals("Tkh fdT", fen.ttexte.getText());
    assertEquals("T", fen.Mlettres.getText());
    // The first undo removed only k to h; this second one restores the text, the alphabet row and
    // an empty Mlettres.
    fen.annule.doClick();
    assertEquals("wkh fdw", fen.ttexte.getText());
    assertEquals(alphabet, fen.lettres.getText());
    assertEquals("", fen.Mlettres.getText());
  }

  @Test
  public void statDonneLesLettresParFrequence() {
    decodage fen = new decodage("t");
    fen.ttexte.setText("vdw vdw, w.");
    fen.stat.doClick();
    // Only letters count: w appears 3 times out of 7 (42.9), d and v twice each (28.6), listed by
    // falling frequency over two tab-separated rows.
    assertEquals("w\td\tv\t\n42.9\t28.6\t28.6\t", fen.tstat.getText());
  }

  @Test
  public void initialiseEffaceToutEtPermetDeRecommencer() {
    decodage fen = new decodage("t");
    fen.ttexte.setText("wkh");
    remplace(fen, "w", "t");
    fen.stat.doClick();
    fen.init.doClick();
    assertEquals("", fen.ttexte.getText());
    assertEquals("", fen.tstat.getText());
    assertEquals("", fen.tl.getText());
    assertEquals("", fen.tln.getText());
    assertEquals("", fen.Mlettres.getText());
    assertEquals(alphabet, fen.lettres.getText());
    fen.ttexte.setText("wkh");
    remplace(fen, "w", "t");
    assertEquals("Tkh", fen.ttexte.getText());
  }

  @Test
  public void casRefuses() {
    decodage fen = new decodage("t");
    fen.ttexte.setText("wkh");
    fen.annule.doClick(); // rien a annuler
    assertEquals("wkh", fen.ttexte.getText());
    remplace(fen, "w", "");
    remplace(fen, "", "t");
    assertEquals("wkh", fen.ttexte.getText());
    remplace(fen, "w", "t");
    remplace(fen, "k", "t"); // T est deja pris
    assertEquals("Tkh", fen.ttexte.getText());
    assertEquals("abcdefghijklmnopqrstuvTxyz", fen.lettres.getText());
    // One undo reverts w to t, so the refused k to t was not recorded.
    fen.annule.doClick();
    assertEquals("wkh", fen.ttexte.getText());
  }

  @Test
  public void lesBoutonsSontVisiblesAuDemarrage() throws Exception {
    decodage.main(new String[0]);
    // Waiting on an empty task lets any setup that main queued on the Swing event thread finish
    // first.
    SwingUtilities.invokeAndWait(() -> {});
    for (Frame f : Frame.getFrames())
      if (f instanceof decodage && f.isVisible()) {
        decodage fen = (decodage) f;
        for (JButton b : new JButton[] {fen.remplace, fen.annule, fen.stat, fen.init}) {
          Rectangle r = b.getBounds();
          // Each button must be showing and fit inside its parent's height and right edge.
          assertTrue(b.getText(), b.isShowing() && r.y >= 0 && r.y + r.height <= b.getParent().getHeight()
              && r.x + r.width <= b.getParent().getWidth());
        }
        fen.dispose();
        return;
      }
    // Reached only when no visible decodage frame exists.
    throw new AssertionError("pas de fenetre");
  }
}
