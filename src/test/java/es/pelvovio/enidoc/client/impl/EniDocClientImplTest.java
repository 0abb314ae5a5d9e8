/*
 * Runs EniDocClientImpl against an in-process EniDocWS server that iniciar starts once for the
 * whole class and parar stops, so every test shares that server's stored documents and
 * credentials. Requests are built with peticion, and content to insert is written to a temporary
 * file by fichero. Each outcome is checked through the response code and message the client
 * returns: success, the code copied from a server error, and the code for a URL where nothing
 * listens.
 */
package es.pelvovio.enidoc.client.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import es.pelvovio.enidoc.client.IEniDocClient;
import es.pelvovio.nti.ws.eni.EniDocWS;
import es.pelvovio.nti.ws.eni.objects.request.Peticion;
import es.pelvovio.nti.ws.eni.objects.response.DatosEni;
import es.pelvovio.nti.ws.eni.objects.response.EniDoc;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * <p>Pruebas de {@link EniDocClientImpl} contra el stand-in del Servicio EniDoc.</p>
 */
public class EniDocClientImplTest {

	private static HttpServer servidor;

	private static String urlWS;

	private final IEniDocClient cliente = new EniDocClientImpl();

	@BeforeClass
	public static void iniciar() {
		// Port 0 lets the system pick a free port; the real port is read back from the server
		// address to build urlWS.
		servidor = EniDocWS.iniciar(0, "usuario", "clave");
		urlWS = "http://localhost:" + servidor.getAddress().getPort() + "/enidoc";
	}

	@AfterClass
	public static void parar() {
		servidor.stop(0);
	}

	private static Peticion peticion(String idDocumento) {
		Peticion peticion = new Peticion();
		peticion.setIdDocumento(idDocumento);
		return peticion;
	}

	private static File fichero(byte[] contenido) throws Exception {
		File fichero = File.createTempFile("enidoc", ".bin");
		// The file is removed only when the JVM exits, so each call leaves its file in place until
		// then.
		fichero.deleteOnExit();
		return Files.write(fichero.toPath(), contenido).toFile();
	}

	@Test
	public void insertaYObtieneElDocumento() throws Exception {
		// The zero and 0xFF bytes make the round trip fail if the content is changed by any text
		// conversion on the way.
		byte[] contenido = {0, 1, 2, (byte) 0xFF, 'e', 'n', 'i'};
		DatosEni datosEni = cliente.insertarDocumentoENI(peticion("doc-1"), fichero(contenido), "usuario", "clave", urlWS);
		assertEquals("OK", datosEni.getCodigoRespuesta());

		EniDoc eniDoc = cliente.obtenerDocumentoENI(peticion("doc-1"), "usuario", "clave", urlWS);
		assertEquals("OK", eniDoc.getCodigoRespuesta());
		assertArrayEquals(contenido, eniDoc.getContenido());
	}

	@Test
	public void copiaElErrorDelServicio() throws Exception {
		EniDoc eniDoc = cliente.obtenerDocumentoENI(peticion("desconocido"), "usuario", "clave", urlWS);
		assertEquals("DOCUMENTO_NO_ENCONTRADO", eniDoc.getCodigoRespuesta());
		assertEquals("No existe el documento desconocido", eniDoc.getMensajeRespuesta());

		// The server checks credentials before looking up the document, so this yields
		// USUARIO_NO_AUTORIZADO whether or not the other test has already inserted doc-1.
		eniDoc = cliente.obtenerDocumentoENI(peticion("doc-1"), "usuario", "mala", urlWS);
		assertEquals("USUARIO_NO_AUTORIZADO", eniDoc.getCodigoRespuesta());

		DatosEni datosEni = cliente.insertarDocumentoENI(peticion("doc-2"), fichero(new byte[] {1}), "usuario", "mala", urlWS);
		assertEquals("USUARIO_NO_AUTORIZADO", datosEni.getCodigoRespuesta());
		assertEquals("Usuario o clave incorrectos.", datosEni.getMensajeRespuesta());
	}

	@Test
	public void servicioNoDisponible() throws Exception {
		// Opening and then closing a socket on port 0 gives a port with nothing listening, so the
		// client's connection fails and it must return INTERNAL_SERVICE_UNAVAILABLE.
		ServerSocket socket = new ServerSocket(0);
		String urlCerrada = "http://localhost:" + socket.getLocalPort() + "/enidoc";
		socket.close();

		assertEquals("INTERNAL_SERVICE_UNAVAILABLE",
				cliente.obtenerDocumentoENI(peticion("doc-1"), "usuario", "clave", urlCerrada).getCodigoRespuesta());
		assertEquals("INTERNAL_SERVICE_UNAVAILABLE", cliente.insertarDocumentoENI(peticion("doc-1"),
				fichero(new byte[] {1}), "usuario", "clave", urlCerrada).getCodigoRespuesta());
	}
}
