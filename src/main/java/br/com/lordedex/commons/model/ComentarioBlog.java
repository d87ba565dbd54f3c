package br.com.lordedex.commons.model;

import br.com.lordedex.commons.model.interfaces.IComentarioBlog;
import br.com.lordedex.commons.util.CriptUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.ResourceBundle;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Classe que fara um Mapeamento no SQL para saber quais atributos 
 * terao de ser transferidos entre usuarios na hora da navegacao.
 *
 */
@Entity
@Table(name = "comentarioblog")
public class ComentarioBlog implements IComentarioBlog, Serializable {
	
	/**
	 * Id do comentario
	 */
	private Long comentarioBlogId;
	
	/**
	 * Post que foi comentado
	 */
	private PostBlog postBlog;
	
	/**
	 * Nome de quem fez o comentario
	 */
	private String comentarioBlogNome;
	
	/**
	 * Email de quem fez o comentario
	 */
	private String comentarioBlogEmail;
	
	/**
	 * Usuario que fez o comentario 
	 */
	private Usuario usuario;
	
	/**
	 * Texto do comentario
	 */
	private String comentarioBlogTexto;
	
	/**
	 * Data/Hora que o comentario foi feito
	 */
	private Timestamp comentarioBlogCadastro;
	
	/**
	 * Id encriptografado
	 */
	private String comentarioBlogIdCripto;
        
	/**
	 * Pega o id do comentario
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	public Long getComentarioBlogId() {
		// Null until the entity is first saved. GenerationType.AUTO lets the Hibernate dialect
		// pick the generator.
		return comentarioBlogId;
	}

	public void setComentarioBlogId(Long comentarioBlogId) {
		this.comentarioBlogId = comentarioBlogId;
	}

	/**
	 * @return Pega o post que foi comentado
	 */
	@ManyToOne
	@JoinColumn(name="postBlogId")
	public PostBlog getPostBlog() {
		// Mapping annotations sit on the getters, so Hibernate reads and writes each property
		// through these accessors. Any new getter becomes a column unless it is marked @Transient.
		return postBlog;
	}

	/**
	 * @param post seta o post blog que foi comentado
	 */
	public void setPostBlog(PostBlog post) {
		this.postBlog = post;
	}

	public String getComentarioBlogNome() {
		return comentarioBlogNome;
	}

	public void setComentarioBlogNome(String comentarioBlogNome) {
		this.comentarioBlogNome = comentarioBlogNome;
	}

	/**
     * Pega o comentario
     */
	public String getComentarioBlogTexto() {
		return comentarioBlogTexto;
	}

	public void setComentarioBlogTexto(String comentarioBlogTexto) {
		this.comentarioBlogTexto = comentarioBlogTexto;
	}

	/**
     * Pega a data de quando o  comentario foi feito
     */
	public Timestamp getComentarioBlogCadastro() {
		return comentarioBlogCadastro;
	}
	
	public void setComentarioBlogCadastro(Timestamp comentarioBlogCadastro) {
		this.comentarioBlogCadastro = comentarioBlogCadastro;
	}

	public String getComentarioBlogEmail() {
		return comentarioBlogEmail;
	}

	public void setComentarioBlogEmail(String comentarioBlogEmail) {
		this.comentarioBlogEmail = comentarioBlogEmail;
	}
	
	 /**
     * Pega o usuario que postou o comentario
     */
    @ManyToOne
    @JoinColumn(name = "usuarioId", updatable = false, nullable = true)
	public Usuario getUsuario() {
		// The column is nullable, so a comment can exist without a user. Because updatable is
		// false, the user stored at insert stays the same after later updates.
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
	
	 /**
     * Pega o id do comentario criptografado e codificado para URL
     */
	@Transient
	public String getComentarioBlogIdCripto() throws UnsupportedEncodingException {
		// @Transient keeps this derived value out of the table. The bundle and key are read on
		// every call, and a missing bundle or key throws MissingResourceException.
		ResourceBundle resourceBundle = ResourceBundle.getBundle("webtext");
		CriptUtils cripto = new CriptUtils(resourceBundle.getString("chave_cript"));
		
		// For an unsaved comment the id is null, so the text "null" is what gets encrypted. The
		// cipher text is URL-encoded as UTF-8 so it can be used in a URL.
		return URLEncoder.encode(cripto.encrypt(String.valueOf(this.comentarioBlogId)), "UTF-8");
	}
}
