package com.draneno.teditor.swing.component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that implements all the filtering capabilities of MyJTextField. It will also 
 * display warning message whenever a modification is not allowed.
 */

class FilteringDocument extends PlainDocument
{
    
    private MyJTextField parent;
    
    public FilteringDocument(MyJTextField parent)
    {
        this.parent = parent;
    }
   
    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
    {
        if (str == null)
        {
            return;
        }
        
        char[] charList = str.toCharArray();
        String message = null;
        
        StringBuffer buf = new StringBuffer();
        
        for (int i = 0; i < charList.length; i++)
        {
            // Each character is checked at the offset it would take if every earlier one were
            // accepted. For example, "ab" inserted at 3 checks 'a' at 3 and 'b' at 4.
            String newMessage = parent.getWarningMessage(charList[i], offs + i);
            if (newMessage != null)
            {
                message = newMessage;
            }
            else
            {
                buf.append(charList[i]);
            }
        }
        
        // Accepted characters are inserted even when others were rejected. Only the last warning
        // message is shown.
        super.insertString(offs, buf.toString(), a);
        
        if (message != null)
        {
            AdminMessagesDisplayer.setNonModal();
            AdminMessagesDisplayer.displayMessage(message, JOptionPane.ERROR_MESSAGE);
            //Finally we should reset the JTextField or Document to previous text inserted.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run() {
                    parent.setText(parent.getText());
                }
            });
        }
    }
    

    @Override
    public void remove(int start, int end) throws BadLocationException
    {
        // An emptied document returns early. That also ends the nested remove which setText
        // performs below, so the re-application cannot recurse.
        super.remove(start, end);
        if (getLength() == 0)
        {
            return;
        }
        
        // Re-apply the remaining text and restore the caret position
        int caretPos = parent.getCaretPosition();
        parent.setText(parent.getDocument().getText(0, parent.getDocument().getLength()));
        parent.setCaretPosition(caretPos);
    }
    
}
