/*
 * Maps the estado table, the middle link between Cidade and Pais. The Pais reference is a plain
 * many-to-one on paisId with no cascade, so the Pais has to be saved in the session before the
 * flush, as the tests do by saving it first.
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
 * Estado de uma cidade
 */
@Entity
@Table(name = "estado")
public class Estado implements Serializable {

	private Long estadoId;
	private String estadoNome;
	private Pais pais;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Long getEstadoId() {
		return estadoId;
	}

	public void setEstadoId(Long estadoId) {
		this.estadoId = estadoId;
	}

	public String getEstadoNome() {
		return estadoNome;
	}

	public void setEstadoNome(String estadoNome) {
		this.estadoNome = estadoNome;
	}

	/**
	 * With no cascade declared, saving an Estado never saves its Pais.
	 */
	@ManyToOne
	@JoinColumn(name = "paisId")
	public Pais getPais() {
		return pais;
	}

	public void setPais(Pais pais) {
		this.pais = pais;
	}
}
