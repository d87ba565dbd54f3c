/*
 * Maps the cidade table, the first link of the city, state and country chain a Usuario points to.
 * Each city refers to one Estado through the estadoId foreign key with no cascade, so the Estado
 * must already be in the session, which is why the tests save Pais, Estado and Cidade in that
 * order.
 */
package br.com.lordedex.commons.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Cidade de um usuario
 */
@Entity
@Table(name = "cidade")
public class Cidade implements Serializable {

	private Long cidadeId;
	private String cidadeNome;
	private Estado estado;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Long getCidadeId() {
		return cidadeId;
	}

	public void setCidadeId(Long cidadeId) {
		this.cidadeId = cidadeId;
	}

	public String getCidadeNome() {
		return cidadeNome;
	}

	public void setCidadeNome(String cidadeNome) {
		this.cidadeNome = cidadeNome;
	}

	/**
	 * Many cities share one state; the estadoId column of the cidade table holds its key.
	 */
	@ManyToOne
	@JoinColumn(name = "estadoId")
	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
	}
}
