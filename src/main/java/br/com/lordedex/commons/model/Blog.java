/*
 * Maps the blog table as a JPA entity whose generated id and owner link are read through annotated
 * getters. Saving a Blog also saves or updates its Usuario through the JPA and Hibernate cascades
 * on getUsuario. This is how Exemplo and the tests get users stored without saving them directly.
 */
package br.com.lordedex.commons.model;

import br.com.lordedex.commons.model.interfaces.IBlog;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;

/**
 * Blog de um usuario, ao qual pertencem os posts
 */
@Entity
@Table(name = "blog")
public class Blog implements IBlog, Serializable {

	private Long blogId;
	private Usuario usuario;

	/**
	 * The id annotation sits on the getter, so every mapping in this class is property-based and
	 * belongs on getters, not on fields.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Long getBlogId() {
		return blogId;
	}

	public void setBlogId(Long blogId) {
		this.blogId = blogId;
	}

	/**
	 * Dono do blog. A chave estrangeira usuarioId fica na tabela blog.
	 */
	@OneToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH })
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name = "usuarioId")
	public Usuario getUsuario() {
		// The cascades cover saving, merging, refreshing and detaching but no removal, so deleting
		// a Blog leaves its Usuario row in place.
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
}
