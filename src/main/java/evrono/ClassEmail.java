/*
 * Sends one plain-text email over SMTP with JavaMail, using the settings stored in the fields.
 * sendEmail builds the session properties, picks STARTTLS or an SSL socket factory from
 * iTypeAutorisation, and authenticates with the sender address and password. It then passes the
 * session to messageContent, which builds the MimeMessage and calls Transport.send. Empty
 * recipient, subject and body fields fall back to their test counterparts, and iType 2 suppresses
 * the result dialogs.
 */
package evrono;

import java.io.Serializable;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.JOptionPane;

public class ClassEmail implements Serializable {
	String reciever="";
	String recieverTest="";
    String password="";
    /**
     * Defaults to HTTPS (2); a value other than 1 or 2 adds neither encryption property, leaving a
     * plain connection.
     */
    int iTypeAutorisation=HTTPS;
    static final int TSL=1;
    static final int HTTPS=2;
    boolean bAuthentification=true;
    String sHostName="";
    String sPortNumber="";
    String sSendersEmail="";
    String sSendersEmailTest="";
    String sObjet="";
    String sSujet="";
    String sObjetTest="";
    String sSujetTest="";
    
	public void main(String[] args) throws Exception{
	}

  public void sendEmail(int iType) throws Exception{
      String emailId=sSendersEmail;
      System.out.println("Sending Email from "+emailId+" to "+reciever);
      
      Properties pr = new Properties();
      // Authentication is always requested, so the Authenticator below always supplies the
      // credentials.
      pr.put("mail.smtp.auth", "true");
      switch (iTypeAutorisation) {
          case TSL :
            pr.put("mail.smtp.starttls.enable", "true");
          break;
          
          case HTTPS :
            // Wraps the socket in SSL from the first byte, as an implicit-TLS port expects.
            pr.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
          break;
          
      }
      pr.put("mail.smtp.host", sHostName);
      pr.put("mail.smtp.port", sPortNumber);
      
      Session gs=Session.getInstance(pr,
          new javax.mail.Authenticator() {
              protected PasswordAuthentication getPasswordAuthentication() {
                      // emailId is captured from the local copy of sSendersEmail, while password
                      // is read from the field when the session asks for it.
                      return new PasswordAuthentication(emailId,password);
              }
          });
      // The fallback is stored in the field itself, so later sends reuse the test address without
      // checking again.
      if (reciever.length()==0 && recieverTest.length()>0) {reciever=recieverTest;}
      
      messageContent(gs,emailId,reciever,iType);
      System.out.println("Message sent! ");
  }

  /**
   * Returns the sent message, or null on a MessagingException, which includes address errors
   * because AddressException is a MessagingException; other exceptions propagate to sendEmail's
   * caller.
   */
  private Message messageContent(Session gs, String emailId, String reciever, int iType) throws Exception{
		boolean bErreur=false;
	  try{
			javax.mail.Message msg = new MimeMessage(gs);
			msg.setFrom(new InternetAddress(emailId));
			msg.setRecipient(Message.RecipientType.TO, new InternetAddress(reciever));
			// Same fallback as for the recipient, and the test value is likewise stored in the
			// field.
			if (sObjet.length()==0 && sObjetTest.length()>0) {sObjet=sObjetTest;}
			msg.setSubject(sObjet);
		            
			if (sSujet.length()==0 && sSujetTest.length()>0) {sSujet=sSujetTest;}
			msg.setText(sSujet);
		            
			Transport.send(msg);
			// iType 2 sends silently; any other value shows the recipient address on success.
			if (bErreur==false && iType!=2) {JOptionPane.showMessageDialog(null,"L'email a bien été envoyé à l'adresse : "+reciever);}
			return msg;
	  } catch (MessagingException e){
			bErreur=true;
			System.out.println(e);
			// On failure the exception is printed, and it is also shown in a dialog unless iType
			// is 2.
			if (iType!=2) {JOptionPane.showMessageDialog(null,"Une erreur est survenue : "+e.getMessage());}
                  return null;
          }
  }
}
