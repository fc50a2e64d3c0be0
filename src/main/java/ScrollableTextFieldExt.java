import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text box with a border, word-wrapped rows, a clipped text area and a proportional scrollbar
 * along the right edge.
 */
public class ScrollableTextFieldExt {
	
   // Settings

   public int scrollbarWidth = 4;   // Scrollbar Width
   public int scrollbarHeight = 0;  // Scrollbar Height
   private int scrollbarY = 0; 	  // Scrollbar Y-position

   public int scrollbarColor = 0xff;// Scrollbar Color
   public int borderWidth = 1;      // Border Width
   public int borderColor = 0x0;    // Border Color
   public int bgColor = 0xffffff;     // Background Color
   public Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);    // Text Font
   public int textColor = 0xffffff;   // Text Color
   private int padding = 1;// Padding for Text Area
   private int lineSpacing = 2;		// Line spacing for text in text area
  // For internal use

   private int width  = 0;        // Outer width, including border
   private int height = 0;        // Outer height, including border
   private int x,y;
   private int textAreaWidth  = 0; // Text area width, excluding border
   private int textAreaHeight = 0; // Text area height, excluding border

   private int scrollOffset = 0;  // Y Scroll Offset
   private int contentHeight = 0; // Total content height

   private String[] textRows = null;

   public ScrollableTextFieldExt() {
   }

   public void setWidthHeight(int width, int height){
		this.width = width;
		this.height = height;
		// The scrollbar strip is taken from the text width. For example, width 100 with border 1
		// and padding 1 leaves 100-2-2-4 = 92 pixels.
		textAreaWidth = width - 2*borderWidth - 2*padding - scrollbarWidth;
	    textAreaHeight = height - 2*borderWidth - 2*padding;
	}
   
   public void setXYCoordinate(int x, int y){
	   this.x = x;
	   this.y = y;
   }
   
   public void paint(Graphics g) {
	   	
	   g.translate(x, y);
      // Set text color & font
      g.setColor(textColor);
      g.setFont(textFont);
      // Set translation to the top-left-most point of the text area (not
      // the top-left-most point of the entire canvas, which
      // encompasses the border).
      g.translate(borderWidth + padding, borderWidth + padding);

      // Set a clip to limit drawing

      g.setClip(0, 0, textAreaWidth, textAreaHeight);

      // Draw text
      
      if(textRows != null){
    	  for(int i=0; i<textRows.length;i++){
              // Rows are moved up by scrollOffset, and the clip hides rows outside the text area.
              g.drawString(textRows[i], 0,(i*(textFont.getHeight()+lineSpacing) - scrollOffset), Graphics.TOP|Graphics.LEFT);
    	  }
      }
      // The clip is widened to the whole box so the scrollbar, drawn at x textAreaWidth outside
      // the text clip, is visible.
      g.setClip(0, 0, width, height);
      // Draw scroll bar if necessary
      if (scrollbarHeight < (height-15) ){
	     g.setColor(scrollbarColor);
         g.fillRect(textAreaWidth, scrollbarY, scrollbarWidth, scrollbarHeight);

      }

      // Reset the translation
      g.translate(-(borderWidth + padding), -(borderWidth + padding));
      g.translate(-x, -y);
   }

   public void scrollDown() {
      scroll(+25);
   }

   public void scrollUp() {
      scroll(-25);
   }

   private void scroll(int amount) {
	   // The offset is clamped to the range 0 to contentHeight minus textAreaHeight, and to 0 when
	   // the content fits.
	   scrollOffset += amount;
      if (scrollOffset < 0)
         scrollOffset = 0;
      else if (scrollOffset > (contentHeight - textAreaHeight))
    	  
         scrollOffset = (contentHeight - textAreaHeight) > 0? (contentHeight - textAreaHeight) : 0;

      // Set new scrollbar y position; with no text it stays at the top.
      scrollbarY = contentHeight > 0 ? (scrollOffset * (textAreaHeight)) / (contentHeight) : 0;
       }

   /**
    * setWidthHeight must run first, since wrapping uses textAreaWidth.
    */
   public void setText(String text) {
      // Break text into array of wrapped lines
      textRows = getTextRows(text,textFont,textAreaWidth);

      // Calculate the total content height and determine scroll bar characteristics
      contentHeight = textRows.length * (lineSpacing + textFont.getHeight());

      // Bar height is area squared over content, capped at the area height, which empty text
      // gets whole. For example, 100*100/400 = 25.
      scrollbarHeight = contentHeight > 0 ? Math.min(textAreaHeight, ((textAreaHeight * textAreaHeight)/ contentHeight)) : textAreaHeight;

      scrollbarY = 0;   // scrollbar position
      scrollOffset = 0; // scroll offset
   }

   /**
    * Splits text at spaces into rows no wider than rowWidth. A word wider than rowWidth still gets
    * its own row. A "!" right after a space ends the row at the word before it and is skipped.
    */
   public static String[] getTextRows(
		    String text, Font font, int rowWidth
		    ) {
		       // Character following the current word; "!" forces a row break
		       String newChar = "";

		       // Will hold lines of text split at spaces
		       Vector splittedText = new Vector();
		       StringBuffer row = new StringBuffer();
		       // Points to start of each piece of text
		       int curPos = 0;

		       // End of current piece of text
		       int charPos = text.indexOf(' ');
		       if(charPos == -1)
		    	   charPos = text.length();

		       // Width of current line
		       int tempWidth = 0;
		       int spaceWidth = font.stringWidth(" ");
		        
		       while (charPos != -1) {

		          // At least one word. Find word.                        
		          String word = text.substring(curPos, charPos);
		          
		          // The lookahead runs only when at least three characters follow, so a "!" near
		          // the end is not seen. newChar is empty otherwise.
		          newChar = "";
		          if(charPos < text.length() - 3)
		        	  newChar = text.substring(charPos + 1, charPos+2);
		          
		          // Get length of current word
		          int wordWidth = font.stringWidth(word);
		          
		          tempWidth +=  wordWidth;
		          
		          if (row.length() > 0) {
		             // At least one piece of text appended on the current row
		             tempWidth += spaceWidth;
		          }
		          // && binds tighter than ||, so a "!" forces a break even on an empty row.
		          if (row.length() > 0 && tempWidth > rowWidth || newChar.equalsIgnoreCase("!")) {
		             
		             // Current piece of text at least one piece of text
		             // appended already.
		             // Width exceeded max width, so add row to vector

		             if ( newChar.equalsIgnoreCase("!"))
		                row.append(row.length() > 0 ? " " + word : word);
		             splittedText.addElement(row.toString());

		             // Delete word length from current row length, (row becomes empty)
		             row.setLength(0);

		             
		             if (! newChar.equalsIgnoreCase("!"))
		            	 row.append(word);
		             tempWidth = newChar.equalsIgnoreCase("!") ? 0 : wordWidth;
		          }
		          else {
		             // Remember (length of) current piece of text
		             if (row.length() > 0)
		                row.append(' ');
		             
		             row.append(word);
		          }
		          // Loop to next piece of text
		             if (charPos == text.length())
		            	 break;
		             
		             if (newChar.equalsIgnoreCase("!")){
		                   // Skips the space and the "!" after it.
		                   curPos = charPos + 2;
		                 } else {
		                    curPos = charPos + 1;
		                 }
		             charPos = text.indexOf(' ', curPos);
		             if(charPos == -1)
		          	   charPos = text.length();
		       }
		       
		    // At least one piece of text appended on the current row
		    if (row.length() > 0) 
		         splittedText.addElement(row.toString());
		    
		    String[] wrappedLines = new String[splittedText.size()];
		    splittedText.copyInto(wrappedLines);

		    return wrappedLines;
		 }
   }
