/*
 * Gives a Swing window for breaking a substitution cipher by hand. The user pastes cipher text,
 * then maps one lowercase letter to an uppercase guess, and the mapping is applied both to the
 * text and to the key row. actionPerformed handles all four buttons. Each accepted mapping is
 * pushed as a pair onto lcar, so annule can undo mappings in reverse order. stat ranks the
 * characters of the key by how often they occur in the text. The key string sblettres, the text
 * area and the history stack are shared state that each button keeps in step.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class decodage extends JFrame implements ActionListener {
	static final long serialVersionUID = 220829L;
	TextArea ttexte, tstat;
  Font f, fc;
  JLabel lalpha, lettres,lfleche,Mlettres;
  JTextField tl, tln;
  JButton remplace, stat, init, annule;
  String alphabet = "abcdefghijklmnopqrstuvwxyz";
  String sblettres = alphabet;
  /**
   * Undo history: each accepted mapping pushes the cipher letter and then its guess, so the 52
   * slots hold 26 pairs. index points at the last filled slot and is -1 when the history is empty.
   */
  char[] lcar = new char[52];
  int index = -1;

  public decodage(String titre) {
    super(titre);
    setFont(new Font("Arial", Font.PLAIN, 12));
    setLayout(new BorderLayout());

    JPanel mr = new JPanel();
    mr.setBackground(Color.lightGray);
    mr.setLayout(new GridLayout(2, 2));
    mr.add(lalpha = new JLabel(alphabet));
    JPanel menus = new JPanel();
    menus.setBackground(Color.lightGray);
    menus.add(tl = new JTextField(1));
    menus.add(lfleche = new JLabel("-->"));
    menus.add(tln = new JTextField(1));
    menus.add(remplace = new JButton("remplace"));
    remplace.addActionListener(this);
    menus.add(annule = new JButton("annule"));
    annule.addActionListener(this);
    menus.add(stat = new JButton("stat"));
    stat.addActionListener(this);
    menus.add(init = new JButton("initialise"));
    init.addActionListener(this);
    mr.add(menus);
    mr.add(lettres = new JLabel(sblettres));
    mr.add(Mlettres =new JLabel("--------------------------"));
    add(mr, BorderLayout.NORTH);
    add(ttexte = new TextArea(20, 20), BorderLayout.CENTER);
    ttexte.setFont(new Font("Courier", Font.BOLD, 12));
    add(tstat = new TextArea(3, 20), BorderLayout.SOUTH);
  }

  /**
   * Turns a fraction into a percentage rounded to one decimal: 0.12345 becomes 123.45 + 0.5, which
   * is floored to 123 and divided by 10 to give 12.3.
   */
  private String arrondi(double d) {
    return Double.toString(Math.floor(d * 1000d + 0.5) / 10);
  }

  public void actionPerformed(ActionEvent e) {

    String texte = ttexte.getText();
    if (e.getSource() == init) {
      sblettres = alphabet;
      lettres.setText(sblettres);
      ttexte.setText("");
      tstat.setText("");
      Mlettres.setText("");
      tl.setText("");
      tln.setText("");
      // Clearing the history also makes every uppercase guess available again.
      index = -1;
    } else if (e.getSource() == stat) {
      int[] lstats = new int[26];
      int ind;
      for (int i = 0; i < texte.length(); i++) {
        // Only characters in sblettres count: a replaced letter is counted under its uppercase
        // guess, and spaces and punctuation are left out.
        ind = sblettres.indexOf(texte.charAt(i));
        if (ind != -1)
          lstats[ind]++;
      }
      String sba = "";
      String slb = "";
      double nbL = 0;
      for (int i = 0; i < 26; i++) {
        nbL += lstats[i];
      }
      // Each pass picks the highest remaining count, with the lowest index winning ties because of
      // the strict comparison, then marks it -1 so it is not picked again. Zero counts are
      // skipped, so empty text prints nothing and never divides by a zero nbL.
      for (int i = 0; i < 26; i++) {
        int max = -1;
        int indmax = -1;
        for (int j = 0; j < 26; j++) {
          if (lstats[j] > max) {
            max = lstats[j];
            indmax = j;
          }
        }
        if (indmax != -1 && lstats[indmax] > 0) {
          sba += sblettres.charAt(indmax) + "\t";
          slb += arrondi(max / nbL) + "\t";
          lstats[indmax] = -1;
        }
      }
      tstat.setText(sba + "\n" + slb);
    } else if (e.getSource() == remplace) {
      String s1 = tl.getText().toLowerCase();
      String s2 = tln.getText().toUpperCase();
      if ((s1.length() > 0) && (s2.length() > 0)) {
        char a = s1.charAt(0);
        char b = s2.charAt(0);
        // Only the first character of each field is used, so the fields are trimmed to show what
        // was applied.
        tl.setText(s1.substring(0, 1));
        tln.setText(s2.substring(0, 1));
        int i = 0;
        // Searches the history for b. A guess already in use is refused, so two cipher letters
        // cannot map to the same plain letter.
        while (i <= index && b != lcar[i])
          i++;
        if (i > index) {
          sblettres = sblettres.replace(a, b);
          String t = texte.replace(a, b);
          lettres.setText(sblettres);
          ttexte.setText(t);
          String MaJ = "";
          char c;
          // Mlettres lists, in alphabet order, the uppercase guesses currently present in the key.
          for (i = 0; i < alphabet.length(); i++) {
            c = Character.toUpperCase(alphabet.charAt(i));
            if (sblettres.indexOf(c) != -1)
              MaJ += c;
          }
          Mlettres.setText(MaJ);
          // The cipher letter is pushed first so that annule can pop the guess first.
          lcar[++index] = a;
          lcar[++index] = b;
        }
      }
    } else if (e.getSource() == annule) {
      // Needs at least one pair on the stack. It pops the guess and then the cipher letter, and
      // maps the uppercase guess back to lowercase in both the key and the text.
      if (index > 0) {
        char b = lcar[index--];
        char a = lcar[index--];
        sblettres = sblettres.replace(b, a);
        String t = texte.replace(b, a);
        lettres.setText(sblettres);
        ttexte.setText(t);
        String MaJ = "";
        char c;
        for (int i = 0; i < alphabet.length(); i++) {
          c = Character.toUpperCase(alphabet.charAt(i));          
          if (sblettres.indexOf(c) != -1)
             MaJ += c;
          }
          Mlettres.setText(MaJ);
      }
    }

  }

  public static void main(String[] args) {
    int width = 900;
    int height = 400;
    decodage fen = new decodage("Décodage d'un texte");
    fen.setDefaultCloseOperation(EXIT_ON_CLOSE); // Termine le programme si on ferme la fenêtre
    fen.setSize(width, height);
    fen.setVisible(true);
  }
}
