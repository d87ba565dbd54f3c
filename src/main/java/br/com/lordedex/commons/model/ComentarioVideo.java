/*
 * JPA entity for one comment on a video post in the comentariovideo table, holding text, a
 * creation timestamp, an optional author and the post. Mapping annotations sit on the getters, so
 * the provider reads and writes state through these accessor pairs.
 */
package br.com.lordedex.commons.model;

import br.com.lordedex.commons.model.interfaces.IComentarioVideo;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Classe que fara o mapeamento da entidade
 *
 */
@Entity
@Table(name = "comentariovideo")
public class ComentarioVideo implements IComentarioVideo,  Serializable
{

	
	/**
	 * Cadastro do comentario do post do video
	 */
	private Timestamp comentarioVideoCadastro;
	
	/**
	 * id do comentario
	 */
	private Long comentarioVideoId;
	
	/**
	 * Texto do comentario
	 */
	private String comentarioVideoTexto;
	
	/**
	 * Usuario que fez o comentario do post
	 */
	private Usuario usuario;

	/**
	 * Post que o usuario comentou
	 */
	private PostVideo postVideo;


	
	
	public Timestamp getComentarioVideoCadastro() {
		return comentarioVideoCadastro;
	}

	public void setComentarioVideoCadastro(Timestamp comentarioVideoCadastro) {
		this.comentarioVideoCadastro = comentarioVideoCadastro;
	}

	/**
	 * The id stays null until the comment is persisted, and the AUTO strategy lets the provider
	 * choose how to generate it.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	public Long getComentarioVideoId() {
		return comentarioVideoId;
	}

	public void setComentarioVideoId(Long comentarioVideoId) {
		this.comentarioVideoId = comentarioVideoId;
	}

	public String getComentarioVideoTexto() {
		return comentarioVideoTexto;
	}

	public void setComentarioVideoTexto(String comentarioVideoTexto) {
		this.comentarioVideoTexto = comentarioVideoTexto;
	}

	/**
	 * usuarioId may be null, so a comment can lack an author. Because updatable=false, a user
	 * changed after insert is never written back.
	 */
	@ManyToOne
	@JoinColumn(name="usuarioId", updatable=false, nullable=true)
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * Many comments reference one post through the postVideoId column.
	 */
	@ManyToOne
	@JoinColumn(name="postVideoId")
	public PostVideo getPostVideo() {
		return postVideo;
	}

	public void setPostVideo(PostVideo postVideo) {
		this.postVideo = postVideo;
	}

	
	
}
