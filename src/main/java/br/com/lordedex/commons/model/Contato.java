package br.com.lordedex.commons.model;

import br.com.lordedex.commons.model.interfaces.IContato;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Classe que fara um Mapeamento no SQL para saber quais atributos 
 * terao de ser transferidos entre usuarios na hora da navegacao.
 *
 */
@Entity
@Table(name = "contato")
public class Contato implements IContato, Serializable {
	
	/**
	 * Id do contato
	 */
	private long contatoId;
	
	/**
	 * Email para contato
	 */
	private String contatoEmail;
	
	/**
	 * Nome do contato 
	 */
	private String contatoNome;
	
	/**
	 * Telefone do contato
	 */
	private String contatoTelefone;
	
	/**
	 * Comentario do Contato
	 */
	private String contatoComentario;
	
	/**
	 * Status Contato
	 */
	private int contatoStatus;
	
	/**
	 * Quantidade de mensagem recebida
	 */
	private int contatoQntMail;
	
	/**
	 * Usuario
	 */
	private Usuario usuario;
	
	/*getContatoComentario - Metodo de acesso de 
	 * Propriedade do Objeto que fara um acesso, 
	 * mos para obter dados da variavel from This
	 * @param 
	 * @return Coment user
	 */
	public String getContatoComentario() {
		return contatoComentario;
	}
	
	/**
	 * The hash mixes every field except usuario, including the id and the counters. Changing any
	 * of them moves the object to another bucket, so a Contato held in a HashSet or used as a
	 * HashMap key is lost after it is saved or edited.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// Null fields add 0, so null and an empty-hash value contribute alike to this field's
		// term.
		result = PRIME * result + ((contatoComentario == null) ? 0 : contatoComentario.hashCode());
		result = PRIME * result + ((contatoEmail == null) ? 0 : contatoEmail.hashCode());
		// The 64-bit id is folded into 32 bits by XOR of its high and low halves. For example, id
		// (1L << 32) | 5 gives 5 ^ 1 = 4.
		result = PRIME * result + ((int) (contatoId ^ (contatoId >>> 32)));
		result = PRIME * result + ((contatoNome == null) ? 0 : contatoNome.hashCode());
		result = PRIME * result + contatoQntMail;
		result = PRIME * result + contatoStatus;
		result = PRIME * result + ((contatoTelefone == null) ? 0 : contatoTelefone.hashCode());
		return result;
	}
        
	/*@see java.lang.object
	 * equals  - Trabalhar com Objeto Igual a mesma
	 * instancia - Comparadores de Objetos
	 * @param 
	 * @return 
	 */
	@Override
	public boolean equals(Object obj) {
		// Equality compares the same fields as hashCode, which keeps both consistent. Two unsaved
		// contacts, both with id 0 and the same data, are equal.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass is used instead of instanceof, so an instance of any subclass, such as a
		// Hibernate proxy, is never equal to a plain Contato.
		if (getClass() != obj.getClass())
			return false;
		Contato other = (Contato) obj;
		if (contatoComentario == null) {
			if (other.contatoComentario != null)
				return false;
		} else if (!contatoComentario.equals(other.contatoComentario))
			return false;
		if (contatoEmail == null) {
			if (other.contatoEmail != null)
				return false;
		} else if (!contatoEmail.equals(other.contatoEmail))
			return false;
		// Saved rows with otherwise identical data still differ here by id. usuario takes no part
		// in equality.
		if (contatoId != other.contatoId)
			return false;
		if (contatoNome == null) {
			if (other.contatoNome != null)
				return false;
		} else if (!contatoNome.equals(other.contatoNome))
			return false;
		if (contatoQntMail != other.contatoQntMail)
			return false;
		if (contatoStatus != other.contatoStatus)
			return false;
		if (contatoTelefone == null) {
			if (other.contatoTelefone != null)
				return false;
		} else if (!contatoTelefone.equals(other.contatoTelefone))
			return false;
		return true;
	}

	/*setContatoComentario - Define o novo valor da Propriedade. */
	public void setContatoComentario(String contatoComentario) {
		this.contatoComentario = contatoComentario;
	}
	
	/*getContatoEmail - Metodo de acesso de 
	 * Propriedade do Objeto que fara um acesso, 
	 * mos para obter dados da variavel from This
	 * @param 
	 * @return Email user
	 */
	public String getContatoEmail() {
		return contatoEmail;
	}
	
	/*setContatoEmail - Define o novo valor da Propriedade. */
	public void setContatoEmail(String contatoEmail) {
		this.contatoEmail = contatoEmail;
	}

	/*getContatoId - Metodo de acesso de 
	 * Propriedade do Objeto que fara um acesso, 
	 * mos para obter dados da variavel from This
	 * @param 
	 * @return ContatoId
	 */

	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	public long getContatoId() {
		// Being a primitive, the id reads 0 before the first save, never null.
		return contatoId;
	}
	
	/*setContatoId - Define o novo valor da Propriedade. */
	public void setContatoId(long contatoId) {
		this.contatoId = contatoId;
	}
	
	/*getContatoNome - Metodo de acesso de 
	 * Propriedade do Objeto que fara um acesso, 
	 * mos para obter dados da variavel from This
	 * @param 
	 * @return ContatoNome
	 */
	public String getContatoNome() {
		return contatoNome;
	}
	
	/*setContatoNome - Define o novo valor da Propriedade. */
	public void setContatoNome(String contatoNome) {
		this.contatoNome = contatoNome;
	}

	/*getContatoStatus - Metodo de acesso de 
	 * Propriedade do Objeto que fara um acesso, 
	 * mos para obter dados da variavel from This
	 * @param 
	 * @return ContatoStatus
	 */
	public int getContatoStatus() {
		return contatoStatus;
	}
	
	/*setContatoStatus - Define o novo valor da Propriedade. */
	public void setContatoStatus(int contatoStatus) {
		this.contatoStatus = contatoStatus;
	}
	
	/*getContatoTelefone - Metodo de acesso de 
	 * Propriedade do Objeto que fara um acesso, 
	 * mos para obter dados da variavel from This
	 * @param 
	 * @return Contato Telefone
	 */
	public String getContatoTelefone() {
		return contatoTelefone;
	}
	
	/*setContatoTelefone - Define o novo valor da Propriedade. */
	public void setContatoTelefone(String contatoTelefone) {
		this.contatoTelefone = contatoTelefone;
	}
	
	/*getContatoQntMail - Metodo de acesso de 
	 * Propriedade do Objeto que fara um acesso, 
	 * mos para obter dados da variavel from This
	 * @param 
	 * @return ContatoQntMail
	 */
	public int getContatoQntMail() {
		return contatoQntMail;
	}
	
	/*setContatoQntMail - Define o novo valor da Propriedade. */
	public void setContatoQntMail(int contatoQntMail) {
		this.contatoQntMail = contatoQntMail;
	}
	
	/**
	 * Pega o usuario no banco
	 */
	@ManyToOne
	@JoinColumn(name = "usuarioId")
	public Usuario getUsuario() {
		// Many contacts can point to one user through the usuarioId column.
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
}
